/*
 * Lists the downloaded tracks; tapping a row or its "more" button opens the track's sheet
 * (ClickActionHandler kind 1) to play or delete it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dev.welretro.uranophilelab.R;
import dev.welretro.uranophilelab.utils.TrackDownloader;

import java.util.ArrayList;

/**
 * Adapts the caller's list by reference, so DeleteTrackListener can remove from tracks and notify
 * this adapter directly. Each holder gets one click handler, shared by the row and its "more"
 * button. Binding only fills text and cover, so rows can be recycled cheaply.
 */
public final class DownloadAdapter extends RecyclerView.Adapter<DownloadHolder> {
    /**
     * Shared with other code that edits it in place; every change must be followed by the matching
     * notify call, or rows and data drift apart.
     */
    public final ArrayList<TrackDownloader.DownloadedTrack> tracks;

    public DownloadAdapter(ArrayList<TrackDownloader.DownloadedTrack> tracks) {
        this.tracks = tracks;
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }

    @Override
    public DownloadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DownloadHolder holder = new DownloadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lists_download_item, parent, false));
        // The handler is built once per holder, not per bind, so rebinding a recycled row adds no
        // listeners; it receives the holder and this adapter, not a fixed track.
        ClickActionHandler open = new ClickActionHandler(holder, 1, this);
        holder.itemView.setOnClickListener(open);
        holder.more.setOnClickListener(open);
        return holder;
    }

    @Override
    public void onBindViewHolder(DownloadHolder holder, int position) {
        TrackDownloader.DownloadedTrack track = tracks.get(position);
        holder.title.setText(track.getTitle());
        holder.artist.setText(track.getArtist());
        if (track.getCoverImage() != null) {
            holder.coverImage.setImageBitmap(track.getCoverImage());
        } else {
            // The fallback is needed because a recycled holder would otherwise keep the previous
            // track's bitmap.
            holder.coverImage.setImageResource(R.drawable.headphone);
        }
    }
}
