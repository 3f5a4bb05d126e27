/*
 * The song rows of the search screen. A row's tap queues the listed songs and opens the player at
 * the tapped one (ClickActionHandler kind 4).
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dev.welretro.uranophilelab.R;
import dev.welretro.uranophilelab.records.SongResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The list is replaced as a whole by setItems, never edited in place here.
 */
public final class SongResultAdapter extends RecyclerView.Adapter<SongResultHolder> {
    public ArrayList<SongResponse.Song> items;

    public SongResultAdapter(ArrayList<SongResponse.Song> items) {
        // A null list becomes an empty one, so getItemCount and binding never meet null.
        this.items = items != null ? items : new ArrayList<>();
    }

    public void setItems(ArrayList<SongResponse.Song> items) {
        this.items = items != null ? items : new ArrayList<>();
        // The whole list may differ, so every row is rebound.
        notifyDataSetChanged();
    }

    // The primary artists' names, comma-separated.
    static String artists(SongResponse.Song song) {
        // Builds the text with a separator only before the second and later names: primary artists
        // [A, null, B] give "A, B".
        StringBuilder names = new StringBuilder();
        SongResponse.Artists artists = song.getArtists();
        // A missing artists object or primary list gives an empty string, as does a list with no
        // named artists.
        List<SongResponse.Artist> primary = artists != null ? artists.getPrimary() : null;
        if (primary != null) {
            for (SongResponse.Artist artist : primary) {
                if (artist != null && artist.name() != null) {
                    names.append(names.length() > 0 ? ", " : "").append(artist.name());
                }
            }
        }
        return names.toString();
    }

    @Override
    public SongResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongResultHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_list_song_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SongResultHolder holder, int position) {
        SongResponse.Song song = items.get(position);
        // A null name shows as empty text.
        holder.title.setText(song.name());
        holder.artist.setText(artists(song));
        CoverLoader.load(holder.coverImage, CoverLoader.songUrl(song.getImage()));
        if (holder.moreButton != null) {
            // The row layout is shared with the history list, but search rows never show the
            // "more" button; the null check covers a row without one.
            holder.moreButton.setVisibility(View.GONE);
        }
        // The handler receives the holder and this adapter, so it can work out the tapped row and
        // the list to queue.
        holder.itemView.setOnClickListener(new ClickActionHandler(holder, 4, this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
