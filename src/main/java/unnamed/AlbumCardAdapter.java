/*
 * Cards of the home screen's trending grid over a mix of albums, playlists and songs (the mode is
 * kept as given; the home screen passes 1). A tap opens an album or playlist in ListActivity, or
 * plays a song alone.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import dev.welretro.uranophilelab.R;
import dev.welretro.uranophilelab.activities.ListActivity;
import dev.welretro.uranophilelab.model.AlbumItem;

import java.util.Collections;
import java.util.List;

/**
 * Cards are bound through TrackViewHolder. The list is stored as given and not copied, so later
 * changes to it appear only after the owner notifies this adapter.
 */
public final class AlbumCardAdapter extends RecyclerView.Adapter<TrackViewHolder> {
    public final List<AlbumItem> items;
    public final int mode;

    public AlbumCardAdapter(List<AlbumItem> items, int mode) {
        this.items = items;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrackViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_card, parent, false));
    }

    @Override
    public void onBindViewHolder(TrackViewHolder holder, int position) {
        AlbumItem item = items.get(position);
        holder.title.setText(item.albumTitle());
        holder.subtitle.setText(item.albumSubTitle());
        String cover = item.getAlbumCover();
        // With no cover URL, any pending Glide request on the recycled view is cleared before the
        // album icon is set. Without the clear, a load started for an earlier item on this holder
        // could finish later and replace the icon.
        if (cover == null || StringUtils.isBlank(cover)) {
            Glide.with(holder.cover).clear(holder.cover);
            holder.cover.setImageResource(R.drawable.baseline_album_24);
        } else {
            // The album icon shows while the image loads and also if the load fails.
            Glide.with(holder.cover).load(cover).placeholder(R.drawable.baseline_album_24).error(R.drawable.baseline_album_24).into(holder.cover);
        }
        holder.itemView.setOnClickListener(v -> {
            // The item is read again at the holder's current position when tapped, not taken from
            // bind time. Without an item or an id, the tap does nothing.
            AlbumItem a = (AlbumItem) CollectionUtils.getOrNull(items, holder.getBindingAdapterPosition());
            if (a == null || a.getId() == null) return;
            Context context = v.getContext();
            // Only type "song" plays. "playlist" opens as a playlist, and every other type, null
            // included, opens as an album.
            if ("song".equals(a.getType())) {
                // Plays a queue of this one song, starting at index 0.
                ListActivity.playQueue(context, Collections.singletonList(a.getId()), 0);
            } else {
                AlbumNavigator.open(context, a.getId(), a.albumTitle(), a.albumSubTitle(), cover, "playlist".equals(a.getType()) ? "playlist" : "album");
            }
        });
    }
}
