/*
 * The artist rows of the search screen. A row's tap opens the artist's profile
 * (ClickActionHandler kind 2).
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dev.welretro.uranophilelab.R;
import dev.welretro.uranophilelab.records.ArtistsSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * A null list, whether in the constructor or in setItems, becomes an empty one, so getItemCount
 * and binding never see null.
 */
public final class ArtistSearchAdapter extends RecyclerView.Adapter<ArtistSearchHolder> {
    public List<ArtistsSearch.Data.Results> items;

    public ArtistSearchAdapter(List<ArtistsSearch.Data.Results> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    public void setItems(List<ArtistsSearch.Data.Results> items) {
        this.items = items != null ? items : new ArrayList<>();
        // Every row is rebound because the whole list is swapped; no change to a single item is
        // reported.
        notifyDataSetChanged();
    }

    @Override
    public ArtistSearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArtistSearchHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ArtistSearchHolder holder, int position) {
        ArtistsSearch.Data.Results artist = items.get(position);
        holder.title.setText(artist.name());
        // Every artist row shows the same artist label string as its subtitle.
        holder.subtitle.setText(R.string.screens_artist);
        CoverLoader.load(holder.coverImage, CoverLoader.url(artist.getImage()));
        // A new handler is set on each bind; kind 2 selects its artist action, and the handler
        // receives the holder and this adapter rather than the artist object.
        holder.itemView.setOnClickListener(new ClickActionHandler(holder, 2, this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
