/*
 * The sleep timer's tick (kind 3), run every second while the timer is on: it counts the remaining
 * seconds down, or for "end of track" reads them from the player, ends the timer at zero or when
 * the track has changed, and otherwise tells the listeners and runs again a second later.
 */
package unnamed;

import androidx.media3.common.Player;

public final class TimerRunnable implements Runnable {
    private final int kind;

    public TimerRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!SleepTimer.sleepTimerActive) {
            return;
        }
        if (SleepTimer.endOfTrack) {
            Player player = PlayerHolder.player;
            boolean trackChanged = SleepTimer.trackTitle != null && !SleepTimer.trackTitle.equals(PlayerHolder.currentTrackTitle);
            if (player == null || trackChanged || player.getPlaybackState() == Player.STATE_ENDED) {
                SleepTimer.remainingSeconds = 0;
            } else if (player.getDuration() > 0) {
                SleepTimer.remainingSeconds = Math.max(0, (player.getDuration() - player.getCurrentPosition()) / 1000);
            }
        } else {
            SleepTimer.remainingSeconds--;
        }
        if (SleepTimer.remainingSeconds <= 0) {
            SleepTimer.onSleepTimerFinished();
            return;
        }
        SleepTimer.notifyTimerListeners();
        SleepTimer.handler.postDelayed(this, 1000);
    }
}
