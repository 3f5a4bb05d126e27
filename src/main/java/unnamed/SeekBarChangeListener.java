/*
 * The now-playing seekbar: while dragging it stops the polls from moving the bar, keeps the
 * dragged percent in the counter and shows its time; on release it seeks the player there.
 */
package unnamed;

import android.os.SystemClock;
import android.widget.SeekBar;

import androidx.media3.common.Player;

import dev.welretro.uranophilelab.activities.MusicOverviewActivity;

/**
 * Receives the now-playing seekbar's callbacks, with the shared counter carrying the dragged
 * percent from onProgressChanged to onStopTrackingTouch.
 */
public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final MusicOverviewActivity activity;
    public final DownloadCounter percent;

    public SeekBarChangeListener(MusicOverviewActivity activity, DownloadCounter percent) {
        this.activity = activity;
        this.percent = percent;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code, such as the poll refreshing the bar, is ignored, so only a drag
        // writes the counter or the time.
        if (!fromUser) return;
        // The bar's progress is a percent from 0 to 100, kept until release; -1 in the counter
        // means no drag value is pending.
        percent.count = progress;
        Player player = PlayerHolder.player;
        ActivityMusicOverviewBinding b = activity.getBinding();
        if (player != null && b != null && player.getDuration() > 0) {
            // For example, a 200000 ms track dragged to 25 shows the time for 50000 ms; the
            // product is a long because getDuration returns one.
            b.elapsedDuration.setText(MusicOverviewActivity.Companion.formatTime(player.getDuration() * progress / 100));
        }
        activity.setLastUpdateTime(SystemClock.uptimeMillis());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.setSeeking(true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Player player = PlayerHolder.player;
        // A counter still at -1 falls back to the bar's own progress as the seek target.
        int target = percent.count >= 0 ? percent.count : seekBar.getProgress();
        // A duration that is zero or negative (not yet known) skips the seek, while the reset
        // steps below still run.
        if (player != null && player.getDuration() > 0) {
            player.seekTo(player.getDuration() * target / 100);
        }
        // Cleared so the next drag does not start with a stale target.
        percent.count = -1;
        activity.setLastSeekTime(SystemClock.uptimeMillis());
        // Seeking is turned off before the bar is refreshed from the player.
        activity.setSeeking(false);
        activity.updateSeekbar();
    }
}
