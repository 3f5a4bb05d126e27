/*
 * "Play" of a downloaded track's sheet: plays the saved file as a one-song queue, opens the player
 * screen for it and closes the sheet.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import dev.welretro.uranophilelab.activities.MusicOverviewActivity;
import dev.welretro.uranophilelab.utils.TrackDownloader;

import java.util.ArrayList;
import java.util.List;

public final class PlayTrackListener implements View.OnClickListener {
    public final View anchor;
    public final TrackDownloader.DownloadedTrack track;
    public final BottomSheetDialog dialog;
    public final int kind;

    public PlayTrackListener(View anchor, TrackDownloader.DownloadedTrack track, BottomSheetDialog dialog, int kind) {
        this.anchor = anchor;
        this.track = track;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Context context = anchor.getContext();
        List<String> queue = new ArrayList<>();
        queue.add(track.getId());
        PlayerHolder.queue = queue;
        PlayerHolder.queueIndex = 0;
        // The local file stands in for the stream. Metadata first: the player screen then finds
        // this id already playing and does not start the stream over it.
        String cover = track.getCoverFile() != null ? Uri.fromFile(track.getCoverFile()).toString() : "<shimmer>";
        PlayerHolder.updateMetadata(cover, track.getTitle(), track.getArtist(), track.getId());
        PlayerHolder.prepareSong(track.toSong(Uri.fromFile(track.getFile()).toString()), context);
        context.startActivity(new Intent(context, MusicOverviewActivity.class).putExtra("id", track.getId()));
        dialog.dismiss();
    }
}
