/*
 * The album rows under the search screen's "Albums" category. A row's tap opens the album
 * (ClickActionHandler kind 3).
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
 * Rows use the layout search_result_row. A tap goes to a ClickActionHandler built with the holder,
 * kind 3 and this adapter.
 */
public final class AlbumResultAdapter extends RecyclerView.Adapter<AlbumResultHolder> {
    public List<AlbumsSearch.Data.Results> items;

    public AlbumResultAdapter(List<AlbumsSearch.Data.Results> items) {
        // A null list becomes an empty one, so getItemCount and binding never meet null.
        this.items = items != null ? items : new ArrayList<>();
    }

    public void setItems(List<AlbumsSearch.Data.Results> items) {
        this.items = items != null ? items : new ArrayList<>();
        // The whole list is replaced, so every row is redrawn.
        notifyDataSetChanged();
    }

    // "2020 | hindi", as the album screen's subtitle is built on a tap.
    static String subtitle(AlbumsSearch.Data.Results album) {
        Integer year = album.getYear();
        String language = album.getLanguage();
        // Year 2020 with language "hindi" gives "2020 | hindi". A null language gives "2020 | ". A
        // null year gives "hindi". Both null give "".
        return (year != null ? year + " | " : "") + (language != null ? language : "");
    }

    @Override
    public AlbumResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumResultHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_row, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumResultHolder holder, int position) {
        AlbumsSearch.Data.Results album = items.get(position);
        holder.title.setText(album.name());
        holder.subtitle.setText(subtitle(album));
        CoverLoader.load(holder.coverImage, CoverLoader.url(album.getImage()));
        // A new handler is made on each bind. It receives the holder and the adapter, not the
        // album itself.
        holder.itemView.setOnClickListener(new ClickActionHandler(holder, 3, this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
