/*
 * Rows of songs as the store keeps them (SongHistoryItem: id, title, artist, cover), in the shared
 * song row. A row's tap opens the player on that song (ClickActionHandler's default kind). Lists
 * built with flag 1 (the history) show the row's "more" button, whose popup removes the song from
 * the history (kind 5); the callback, when there is one, hears of each removal.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dev.welretro.uranophilelab.R;
import dev.welretro.uranophilelab.model.history.SongHistoryItem;

import java.util.ArrayList;

public final class SongListAdapter extends RecyclerView.Adapter<SongItemViewHolder> {
    public ArrayList<SongHistoryItem> items;
    // True for the favourites list.
    public final boolean favorites;
    public final ActivityItemCallback callback;
    public final int flag;

    public SongListAdapter(ArrayList<SongHistoryItem> items, boolean favorites, ActivityItemCallback callback, int flag) {
        this.items = items != null ? items : new ArrayList<>();
        this.favorites = favorites;
        this.callback = callback;
        this.flag = flag;
    }

    public void setItems(ArrayList<SongHistoryItem> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    // Takes the row at position out of the list and tells the callback.
    public void removeAt(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        SongHistoryItem removed = items.remove(position);
        notifyItemRemoved(position);
        if (callback != null) {
            callback.onItemRemoved(removed);
        }
    }

    @Override
    public SongItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_list_song_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SongItemViewHolder holder, int position) {
        SongHistoryItem item = items.get(position);
        holder.title.setText(item.getTitle() != null ? item.getTitle() : item.getId());
        holder.artist.setText(item.getArtist() != null ? item.getArtist() : "");
        CoverLoader.load(holder.coverImage, item.getImageUrl());
        // Any kind above 11 is the handler's default: open the player.
        holder.itemView.setOnClickListener(new ClickActionHandler(holder, 12, this));
        if (holder.moreButton != null) {
            holder.moreButton.setVisibility(flag == 1 ? View.VISIBLE : View.GONE);
            holder.moreButton.setOnClickListener(flag == 1 ? new ClickActionHandler(holder, 5, this) : null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
