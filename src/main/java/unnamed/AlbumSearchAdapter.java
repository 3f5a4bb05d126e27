/*
 * The album cards under the search screen's "All" category. A card's tap opens the album
 * (ClickActionHandler kind 0).
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dev.welretro.uranophilelab.R;
import dev.welretro.uranophilelab.records.AlbumsSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds like AlbumResultAdapter, with two differences: the card layout search_album_card and
 * ClickActionHandler kind 0. Both adapters use AlbumResultAdapter.subtitle, so year and language
 * read the same in both lists.
 */
public final class AlbumSearchAdapter extends RecyclerView.Adapter<AlbumSearchHolder> {
    public List<AlbumsSearch.Data.Results> items;

    public AlbumSearchAdapter(List<AlbumsSearch.Data.Results> items) {
        // Null becomes an empty list, so getItemCount returns zero instead of throwing.
        this.items = items != null ? items : new ArrayList<>();
    }

    public void setItems(List<AlbumsSearch.Data.Results> items) {
        this.items = items != null ? items : new ArrayList<>();
        // Replaces the whole list and redraws every card.
        notifyDataSetChanged();
    }

    @Override
    public AlbumSearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumSearchHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_album_card, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumSearchHolder holder, int position) {
        AlbumsSearch.Data.Results album = items.get(position);
        holder.title.setText(album.name());
        holder.subtitle.setText(AlbumResultAdapter.subtitle(album));
        CoverLoader.load(holder.coverImage, CoverLoader.url(album.getImage()));
        // Apart from the holder and adapter, kind 0 here instead of 3 is the only thing that
        // differs from what the row list passes to the shared handler.
        holder.itemView.setOnClickListener(new ClickActionHandler(holder, 0, this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
