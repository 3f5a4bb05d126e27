/*
 * "Delete" of a downloaded track's sheet: removes the file (and its details), drops the row from
 * the downloads list and closes the sheet.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import dev.welretro.uranophilelab.utils.TrackDownloader;

public final class DeleteTrackListener implements View.OnClickListener {
    public final TrackDownloader.DownloadedTrack track;
    public final DownloadAdapter adapter;
    public final int position;
    public final BottomSheetDialog dialog;

    public DeleteTrackListener(TrackDownloader.DownloadedTrack track, DownloadAdapter adapter, int position, BottomSheetDialog dialog) {
        this.track = track;
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (TrackDownloader.delete(track)) {
            // the row may have moved since the sheet opened: remove the track itself
            int index = adapter.tracks.indexOf(track);
            if (index < 0) {
                index = position;
            }
            if (index < adapter.tracks.size()) {
                adapter.tracks.remove(index);
                adapter.notifyItemRemoved(index);
            }
        } else {
            Toast.makeText(view.getContext(), "Could not delete " + track.getTitle(), Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
