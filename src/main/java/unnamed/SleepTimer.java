/*
 * Runs a process-wide sleep timer kept in static fields and driven on the main-thread Handler.
 * Both start methods first cancel any running timer, then set the flags and remaining time, notify
 * the registered listeners and post timerRunnable one second later. cancelSleepTimer undoes this,
 * and onSleepTimerFinished pauses and releases the player through PlayerHolder. All state is
 * static and shared, so only one timer exists at a time.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.media3.common.Player;

import dev.welretro.uranophilelab.activities.SettingsActivity;
import dev.welretro.uranophilelab.records.SongResponse;

import java.util.concurrent.CopyOnWriteArraySet;

public abstract class SleepTimer {
    public static boolean sleepTimerActive = false;
    // Remaining time in seconds.
    public static long remainingSeconds = 0;
    public static boolean endOfTrack = false;
    public static String trackTitle = null;

    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final CopyOnWriteArraySet<SleepTimerListener> listeners = new CopyOnWriteArraySet<>();

    public static final TimerRunnable timerRunnable = new TimerRunnable(3);

    public static void startSleepTimer(Context context, int minutes) {
        cancelSleepTimer();
        // Zero or negative minutes leave the timer cancelled and show no toast; minutes * 60L is
        // computed as a long, so 15 minutes gives 900, shown as 15:00.
        if (minutes > 0) {
            sleepTimerActive = true;
            endOfTrack = false;
            remainingSeconds = minutes * 60L;
            notifyTimerListeners();
            handler.postDelayed(timerRunnable, 1000);
            if (context != null) {
                Toast.makeText(context, "Sleep timer set for " + minutes + " minutes", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void startEndOfTrackTimer(Context context) {
        cancelSleepTimer();
        sleepTimerActive = true;
        endOfTrack = true;
        trackTitle = PlayerHolder.currentTrackTitle;

        long remainingTrackTime = 0;
        Player player = PlayerHolder.player;

        // The remaining time is the unplayed part of the track in whole seconds: a 200000 ms track
        // at 50000 ms gives 150, and an unknown duration or a negative position leaves 0.
        if (player != null && player.getDuration() > 0 && player.getCurrentPosition() >= 0) {
            remainingTrackTime = (player.getDuration() - player.getCurrentPosition()) / 1000;
            if (remainingTrackTime < 0) remainingTrackTime = 0;
        }
        remainingSeconds = remainingTrackTime;
        notifyTimerListeners();
        handler.postDelayed(timerRunnable, 1000);
        Toast.makeText(context, "Music will stop at the end of this track", Toast.LENGTH_SHORT).show();
    }

    public static void cancelSleepTimer() {
        handler.removeCallbacks(timerRunnable);
        boolean wasActive = sleepTimerActive;
        sleepTimerActive = false;
        endOfTrack = false;
        remainingSeconds = 0;
        trackTitle = null;
        // Listeners are told about a cancel only if a timer was running, so cancelling an idle
        // timer notifies no one.
        if (wasActive)
            notifyTimerListeners();
    }

    public static String formatRemainingTime() {
        if (!sleepTimerActive) {
            return "Off";
        }

        if (endOfTrack) {
            return "End of Track";
        }

        // Minutes and seconds are each padded to two digits, so 125 gives 02:05, and minutes above
        // 99 print with more digits.
        long minutes = remainingSeconds / 60;
        long seconds = remainingSeconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    public static void notifyTimerListeners() {
        for (SleepTimerListener listener : listeners) {
            // Each listener is refreshed on its own and any exception is dropped, so one failing
            // listener does not stop the rest.
            try {
                SettingsActivity activity = listener.activity;
                int stable = SettingsActivity.stable;
                activity.refreshSleepTimerStatus();
            } catch (Exception ignored) {
            }
        }
    }

    public static void onSleepTimerFinished() {
        handler.removeCallbacks(timerRunnable);
        sleepTimerActive = false;
        endOfTrack = false;
        remainingSeconds = 0;

        try {
            SongResponse currentSong = PlayerHolder.currentSong;
            Player player = PlayerHolder.player;

            if (player != null && player.isPlaying())
                player.pause();

            // Errors while pausing, clearing or releasing are swallowed, so the toast and the
            // listener refresh below still run.
            PlayerHolder.clearState();
            PlayerHolder.release();
        } catch (Exception ignored) {
        }

        Context context = PlayerHolder.context;
        if (context != null)
            Toast.makeText(context, "Sleep timer completed. Playback paused.", Toast.LENGTH_LONG).show();

        for (SleepTimerListener listener : listeners) {
            try {
                SettingsActivity activity = listener.activity;
                int stable = SettingsActivity.stable;
                activity.refreshSleepTimerStatus();
            } catch (Exception ignored) {
            }
        }
    }
}
