/*
 * Cards of a home carousel over a list of AlbumItem, held by reference. The mode decides a tap:
 * 0 opens the album (AlbumClickHandler kind 0), 1 opens the playlist in ListActivity, 2 plays the
 * song with the list's other songs as the queue (AlbumClickHandler kind 2). Rows whose id is
 * "<shimmer>" are placeholders: grey, empty and not tappable.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import dev.welretro.uranophilelab.R;
import dev.welretro.uranophilelab.model.AlbumItem;

import java.util.List;

/**
 * Elements must be AlbumItem or null, since each is cast when bound; the list is read at bind and
 * click time, never copied.
 */
public final class TrackListAdapter extends RecyclerView.Adapter<TrackViewHolder> {
    public final List items;
    public final int mode;

    public TrackListAdapter(List items, int mode) {
        this.items = items;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, as it is not guarded.
        return items.size();
    }

    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrackViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_track_card, parent, false));
    }

    @Override
    public void onBindViewHolder(TrackViewHolder holder, int position) {
        AlbumItem item = (AlbumItem) items.get(position);
        // A recycled card may still have a cover load running; clearing it keeps an old image from
        // landing on a placeholder or another card.
        Glide.with(holder.cover).clear(holder.cover);
        // A null item is drawn as a placeholder too.
        if (isShimmer(item)) {
            holder.title.setText("");
            holder.subtitle.setText("");
            holder.title.setBackgroundResource(R.drawable.shimmer_placeholder);
            holder.subtitle.setBackgroundResource(R.drawable.shimmer_placeholder);
            holder.cover.setImageResource(R.drawable.shimmer_placeholder);
            // setOnClickListener(null) still marks the view clickable, so clickable is reset
            // afterwards to keep a recycled card from reacting.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
            return;
        }
        // Removes the grey background a recycled placeholder card left behind.
        holder.title.setBackground(null);
        holder.subtitle.setBackground(null);
        holder.title.setText(item.albumTitle());
        holder.subtitle.setText(item.albumSubTitle());
        // Song cards (mode 2) fall back to a headphone icon, other modes to an album icon.
        int fallback = mode == 2 ? R.drawable.headphone : R.drawable.baseline_album_24;
        String cover = item.getAlbumCover();
        // A null or blank cover URL skips Glide and shows the fallback at once.
        if (cover == null || StringUtils.isBlank(cover)) {
            holder.cover.setImageResource(fallback);
        } else {
            // The fallback shows while loading and stays if the load fails.
            Glide.with(holder.cover).load(cover).placeholder(fallback).error(fallback).into(holder.cover);
        }
        if (mode == 1) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read when tapped, so a card moved after binding opens its
                // current item; no item or an item without an id does nothing.
                AlbumItem a = (AlbumItem) CollectionUtils.getOrNull(items, holder.getBindingAdapterPosition());
                if (a != null && a.getId() != null) {
                    AlbumNavigator.open(v.getContext(), a.getId(), a.albumTitle(), a.albumSubTitle(), a.getAlbumCover(), "playlist");
                }
            });
        } else {
            // Mode 0 maps to kind 0 and every other mode but 1 to kind 2, so any unknown mode acts
            // as a song list.
            holder.itemView.setOnClickListener(new AlbumClickHandler(holder, this, mode == 0 ? 0 : 2));
        }
    }

    /**
     * Placeholders are recognised only by the exact id "<shimmer>" or a null item.
     */
    static boolean isShimmer(AlbumItem item) {
        return item == null || "<shimmer>".equals(item.getId());
    }
}
