/*
 * Handles two kinds of clicks on rows of a TrackListAdapter. Kind 0 opens the clicked album
 * through AlbumNavigator. Every other kind rebuilds the shared PlayerHolder queue from the list's
 * real track ids, records where the clicked row lands, and opens MusicOverviewActivity. Both paths
 * call MediaUtils.recordClick first and read the item at the holder's current adapter position.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import dev.welretro.uranophilelab.activities.MusicOverviewActivity;
import dev.welretro.uranophilelab.model.AlbumItem;

import java.util.List;

public final class AlbumClickHandler implements View.OnClickListener {
    /**
     * 0 opens an album; any other value plays the clicked track.
     */
    public final int kind;
    public final TrackViewHolder holder;
    public final TrackListAdapter adapter;

    public AlbumClickHandler(TrackViewHolder holder, TrackListAdapter adapter, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        int pos;
        switch (this.kind) {
            case 0:
                MediaUtils.recordClick(v);

                pos = this.holder.getBindingAdapterPosition();
                AlbumItem a = (AlbumItem) CollectionUtils.getOrNull(this.adapter.items, pos);

                if (a == null) {
                    return;
                }

                String id = a.getId();

                // Albums without an id are ignored because the navigator needs one.
                if (id == null) {
                    return;
                }

                Context albumContext = v.getContext();
                String albumCover = a.getAlbumCover();
                // A null cover is passed as an empty string. The null and 96 arguments are passed
                // as they stand.
                AlbumNavigator.openAlbum(albumContext, id, a.albumTitle(), a.albumSubTitle(), albumCover == null ? "" : albumCover, null, 96);
                return;

            default:
                MediaUtils.recordClick(v);

                pos = this.holder.getBindingAdapterPosition();
                List trackList = this.adapter.items;
                final AlbumItem album = (AlbumItem) CollectionUtils.getOrNull(trackList, pos);

                if (album != null) {
                    List queue = PlayerHolder.queue;
                    // The queue is only cleared, never created here. If PlayerHolder.queue is null
                    // it stays null, the ids are not kept, and only queueIndex is set.
                    if (queue != null)
                        queue.clear();

                    Log.d("AdapterDebug", "Click at pos: " + pos + ". Populating queue with " + trackList.size() + " items.");

                    int size = trackList.size();
                    int currentQueueIndex = 0;
                    int validTrackCounter = 0;

                    for (int i = 0; i < size; i++) {
                        AlbumItem track = (AlbumItem) trackList.get(i);

                        if (track != null) {
                            String trackId = track.getId();
                            // Null, blank and "<shimmer>" placeholder ids are left out. For rows
                            // [A, shimmer, C] with C clicked (pos 2), the queue is [A, C] and the
                            // index is 1.
                            if (trackId != null && !StringChecks.isBlank(trackId)) {
                                if (!trackId.equals("<shimmer>")) {
                                    List p = PlayerHolder.queue;
                                    if (p != null) {
                                        p.add(trackId);
                                    }

                                    if (i == pos) {
                                        currentQueueIndex = validTrackCounter;
                                    }
                                    validTrackCounter++;
                                }
                            }
                        }
                    }

                    // Set even when the clicked row was skipped, in which case it stays 0.
                    PlayerHolder.queueIndex = currentQueueIndex;

                    // A null view or context stops only the launch; the queue and index are
                    // already updated by now.
                    if (v == null)
                        break;
                    Context context = v.getContext();
                    if (context == null)
                        break;
                    context.startActivity(new Intent(v.getContext(), MusicOverviewActivity.class).putExtra("id", album.getId()));
                }
                break;
        }
    }
}
