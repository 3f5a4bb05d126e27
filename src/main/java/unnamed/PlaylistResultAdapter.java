/*
 * The playlist rows of the search screen. A row's tap opens the playlist in ListActivity (type
 * "playlist", its id, and the card as JSON under "data", as album taps do).
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import dev.welretro.uranophilelab.R;
import dev.welretro.uranophilelab.activities.ListActivity;
import dev.welretro.uranophilelab.model.AlbumItem;
import dev.welretro.uranophilelab.records.PlaylistsSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the search screen's playlist results to rows. The list is only ever replaced as a whole,
 * never edited in place.
 */
public final class PlaylistResultAdapter extends RecyclerView.Adapter<PlaylistResultHolder> {
    /**
     * Never null after the constructor or setItems, because a null argument becomes an empty list;
     * getItemCount then returns 0 instead of throwing.
     */
    public List<PlaylistsSearch.Data.Results> items;

    public PlaylistResultAdapter(List<PlaylistsSearch.Data.Results> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    /**
     * Swaps in the new list and redraws every row with notifyDataSetChanged, since no per-item
     * difference is worked out.
     */
    public void setItems(List<PlaylistsSearch.Data.Results> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public PlaylistResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaylistResultHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_row, parent, false));
    }

    @Override
    public void onBindViewHolder(PlaylistResultHolder holder, int position) {
        PlaylistsSearch.Data.Results playlist = items.get(position);
        // CoverLoader.url turns the playlist's image list into the URL string that
        // CoverLoader.load shows in the row.
        String cover = CoverLoader.url(playlist.getImage());
        holder.title.setText(playlist.name());
        // The subtitle is the fixed playlist label string, not a value taken from the result.
        holder.subtitle.setText(R.string.screens_playlist);
        CoverLoader.load(holder.coverImage, cover);
        holder.itemView.setOnClickListener(v -> {
            // The item is looked up again at tap time from the holder's current binding position,
            // not the captured position, so a row that moved after binding opens its own playlist.
            // If no item comes back for that position, the tap does nothing.
            PlaylistsSearch.Data.Results item = (PlaylistsSearch.Data.Results) CollectionUtils.getOrNull(items, holder.getBindingAdapterPosition());
            if (item == null) {
                return;
            }
            String name = item.name() != null ? item.name() : "";
            // The card holds the name (empty if null), an empty subtitle, the cover URL, the id
            // and the type "playlist". Gson serializes it into the "data" extra.
            AlbumItem card = new AlbumItem(name, "", CoverLoader.url(item.getImage()), item.getId(), "playlist");
            Context context = v.getContext();
            context.startActivity(new Intent(context, ListActivity.class).putExtra("data", new Gson().toJson(card)).putExtra("type", "playlist").putExtra("id", item.getId()));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
