/*
 * The now-playing screen's buttons, by kind: 0 the queue sheet (tap a song to play it), 2 next and
 * 3 previous song of the queue (opening it on the screen), 10 the "more" sheet with playback speed,
 * sleep timer, equalizer and download. Download asks for the storage permissions first through
 * the screen's resultLauncher; the screen's songLoader runs it once they are granted.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import dev.welretro.uranophilelab.R;
import dev.welretro.uranophilelab.activities.MusicOverviewActivity;
import dev.welretro.uranophilelab.model.EqPreset;
import dev.welretro.uranophilelab.records.SongResponse;
import dev.welretro.uranophilelab.utils.TrackDownloader;
import dev.welretro.uranophilelab.utils.customview.BottomSheetItemView;
import dev.welretro.uranophilelab.utils.customview.EqCurveView;
import dev.welretro.uranophilelab.utils.customview.MaterialCustomSwitch;

import java.util.List;

import kotlin.Unit;

/**
 * One listener class serves several buttons; the kind given at construction picks which action a
 * tap runs, against the screen the listener was built for.
 */
public final class ClickAction implements View.OnClickListener {
    /**
     * The speed sheet offers these values in this order, and its selected row is the one equal to
     * the stored speed.
     */
    static final float[] SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
    /**
     * Minute choices of the sleep timer, offered besides Off and End of Track.
     */
    static final int[] SLEEP_MINUTES = {5, 10, 15, 30, 45, 60};

    public final MusicOverviewActivity activity;
    public final int kind;

    public ClickAction(MusicOverviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // A tap that arrives while the screen is finishing or destroyed is ignored, so no sheet or
        // activity is started from a screen that is going away.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        switch (kind) {
            case 0:
                showQueue();
                return;
            case 2:
                open(PlayerHolder.next());
                return;
            case 3:
                open(PlayerHolder.previous());
                return;
            case 10:
                showMore();
                return;
            // Kinds other than 0, 2, 3 and 10 do nothing.
            default:
        }
    }

    /** Shows the song on this (singleTop) screen; null (no queue) does nothing. */
    void open(String id) {
        if (id == null) {
            Toast.makeText(activity, "The queue is empty", Toast.LENGTH_SHORT).show();
            return;
        }
        // With FLAG_ACTIVITY_SINGLE_TOP, when this screen is already on top, Android hands it the
        // intent instead of stacking a second copy; the song id travels in the "id" extra.
        activity.startActivity(new Intent(activity, MusicOverviewActivity.class).putExtra("id", id)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /** A bottom sheet with a title; rows go into the returned dialog's sheet_items. */
    BottomSheetDialog sheet(String title) {
        // Every list sheet shares this layout and theme; the title is set before setContentView,
        // and rows are added afterwards through items().
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.MyBottomSheetDialogTheme);
        View content = LayoutInflater.from(activity).inflate(R.layout.bottom_sheet_list, null, false);
        ((TextView) content.findViewById(R.id.sheet_title)).setText(title);
        dialog.setContentView(content);
        return dialog;
    }

    static ViewGroup items(BottomSheetDialog dialog) {
        // The container is found through the dialog, so this works only after sheet() has set the
        // content.
        return dialog.findViewById(R.id.sheet_items);
    }

    BottomSheetItemView row(ViewGroup parent, int icon, CharSequence title) {
        // Each row is appended to parent at full width, so rows appear in call order; the row is
        // returned so the caller can set its listener and selection.
        BottomSheetItemView row = new BottomSheetItemView(activity, null);
        row.setIcon(icon);
        row.setTitle(title);
        parent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    void showQueue() {
        List<String> queue = PlayerHolder.queue;
        BottomSheetDialog dialog = sheet("Queue");
        ViewGroup parent = items(dialog);
        // A null or empty queue gives a single row saying so, with no click action.
        if (queue == null || queue.isEmpty()) {
            row(parent, R.drawable.queue_music_24px, "The queue is empty");
        } else {
            AppInitializer store = AppInitializer.getInstance(activity);
            for (int i = 0; i < queue.size(); i++) {
                final String id = queue.get(i);
                final int index = i;
                String label = id;
                // Each label costs one cache lookup on the main thread, which the store's database
                // permits; a song that is not cached, or is cached with no data, is shown by its
                // id.
                SongResponse cached = store.getCachedResponse(id);
                if (cached != null && cached.getData() != null && !cached.getData().isEmpty()) {
                    label = cached.getData().get(0).name();
                }
                BottomSheetItemView row = row(parent, R.drawable.play_arrow_24px, label);
                row.setSelected(id.equals(PlayerHolder.nowPlayingId));
                // id and index are copied into finals for the lambda; a tap records the position
                // in PlayerHolder.queueIndex before opening that song.
                row.setOnClickListener(v -> {
                    PlayerHolder.queueIndex = index;
                    dialog.dismiss();
                    open(id);
                });
            }
        }
        dialog.show();
    }

    void showMore() {
        BottomSheetDialog dialog = sheet("More");
        ViewGroup parent = items(dialog);
        final BottomSheetItemView speed = row(parent, R.drawable.speed_24px, "Playback Speed");
        final BottomSheetItemView sleep = row(parent, R.drawable.timer_24px, "Sleep Timer");
        final BottomSheetItemView eq = row(parent, R.drawable.eq_24px, "Equalizer");
        final BottomSheetItemView download = row(parent, R.drawable.download_24px, "Download");
        // Settings are loaded before the titles are set and before any sheet reads EqSettings for
        // the curve.
        EqSettings.load(activity);
        MusicOverviewActivity.updateMenuTitles(speed, sleep, eq);
        speed.setOnClickListener(v -> showSpeed(speed, sleep, eq));
        sleep.setOnClickListener(v -> showSleep(speed, sleep, eq));
        eq.setOnClickListener(v -> showEqualizer(speed, sleep, eq));
        // The sheet is closed before the download, which may first ask for permissions.
        download.setOnClickListener(v -> {
            dialog.dismiss();
            download();
        });
        dialog.show();
    }

    void showSpeed(BottomSheetItemView speedRow, BottomSheetItemView sleepRow, BottomSheetItemView eqRow) {
        BottomSheetDialog dialog = sheet("Playback Speed");
        ViewGroup parent = items(dialog);
        for (float s : SPEEDS) {
            // 1.0 shows "1.0x (Normal)" and other values show the float with an x, so 0.75 gives
            // "0.75x" and 2.0 gives "2.0x".
            BottomSheetItemView row = row(parent, R.drawable.speed_24px, s == 1.0f ? "1.0x (Normal)" : s + "x");
            // The speed this sheet stores is an element of SPEEDS, so exact float equality finds
            // its row.
            row.setSelected(s == PlayerHolder.playbackSpeed);
            row.setOnClickListener(v -> {
                // The speed is kept in PlayerHolder even when no player exists yet.
                PlayerHolder.playbackSpeed = s;
                if (PlayerHolder.player != null) PlayerHolder.player.setPlaybackSpeed(s);
                // The More sheet stays open under this one, so its titles are refreshed before
                // this sheet closes.
                MusicOverviewActivity.updateMenuTitles(speedRow, sleepRow, eqRow);
                dialog.dismiss();
            });
        }
        dialog.show();
    }

    void showSleep(BottomSheetItemView speedRow, BottomSheetItemView sleepRow, BottomSheetItemView eqRow) {
        BottomSheetDialog dialog = sheet("Sleep Timer");
        ViewGroup parent = items(dialog);
        BottomSheetItemView off = row(parent, R.drawable.timer_24px, "Off");
        // Off is marked when no timer runs; the minute rows are never marked, and End of Track
        // only when the running timer is the end-of-track kind.
        off.setSelected(!SleepTimer.sleepTimerActive);
        off.setOnClickListener(v -> {
            SleepTimer.cancelSleepTimer();
            MusicOverviewActivity.updateMenuTitles(speedRow, sleepRow, eqRow);
            dialog.dismiss();
        });
        for (int minutes : SLEEP_MINUTES) {
            row(parent, R.drawable.timer_24px, minutes + " minutes").setOnClickListener(v -> {
                SleepTimer.startSleepTimer(activity, minutes);
                MusicOverviewActivity.updateMenuTitles(speedRow, sleepRow, eqRow);
                dialog.dismiss();
            });
        }
        BottomSheetItemView end = row(parent, R.drawable.timer_24px, "End of Track");
        end.setSelected(SleepTimer.sleepTimerActive && SleepTimer.endOfTrack);
        end.setOnClickListener(v -> {
            SleepTimer.startEndOfTrackTimer(activity);
            MusicOverviewActivity.updateMenuTitles(speedRow, sleepRow, eqRow);
            dialog.dismiss();
        });
        dialog.show();
    }

    void showEqualizer(BottomSheetItemView speedRow, BottomSheetItemView sleepRow, BottomSheetItemView eqRow) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.MyBottomSheetDialogTheme);
        View content = LayoutInflater.from(activity).inflate(R.layout.eq_sheet, null, false);
        dialog.setContentView(content);
        MaterialCustomSwitch toggle = content.findViewById(R.id.eq_switch);
        EqCurveView curve = content.findViewById(R.id.eq_curve);
        // The accent colour is resolved against the screen's theme once and reused for every
        // redraw of the curve.
        int color = activity.getResources().getColor(R.color.spotify_green, activity.getTheme());
        curve.setCurve(color, EqSettings.gains(), EqSettings.enabled);
        toggle.setChecked(EqSettings.enabled);
        toggle.setOnCheckChangeListener(value -> {
            EqSettings.setEnabled(activity, value);
            curve.setCurve(color, EqSettings.gains(), value);
            MusicOverviewActivity.updateMenuTitles(speedRow, sleepRow, eqRow);
        });
        new EqPresetSelector(activity, content.findViewById(R.id.eq_presets), (EqPreset preset) -> {
            EqSettings.setPreset(activity, preset.getId());
            curve.setCurve(color, EqSettings.gains(), EqSettings.enabled);
            MusicOverviewActivity.updateMenuTitles(speedRow, sleepRow, eqRow);
            // The selector takes a Kotlin function, so the Java lambda has to return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        dialog.show();
    }

    /** The song on the screen, else the one PlayerHolder plays. */
    SongResponse.Song currentSong() {
        // The screen's response wins over the player's; in either case only the first song of its
        // data is used, and null or empty data gives null.
        SongResponse response = activity.getCurrentResponse() != null ? activity.getCurrentResponse() : PlayerHolder.currentSong;
        return response != null && response.getData() != null && !response.getData().isEmpty() ? response.getData().get(0) : null;
    }

    static String[] storagePermissions() {
        // Example: SDK 34 asks for READ_MEDIA_AUDIO, SDK 30 for READ_EXTERNAL_STORAGE, and SDK 28
        // for both write and read external storage.
        if (Build.VERSION.SDK_INT >= 33) return new String[]{Manifest.permission.READ_MEDIA_AUDIO};
        if (Build.VERSION.SDK_INT >= 29) return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    void download() {
        SongResponse.Song song = currentSong();
        if (song == null) {
            Toast.makeText(activity, "Nothing to download", Toast.LENGTH_SHORT).show();
            return;
        }
        // The application context lets the toasts and the download outlive this screen.
        Context context = activity.getApplicationContext();
        // The song is captured now, so the download is of the song shown at tap time even if the
        // screen changes before the permission answer; songLoader is set before the request so
        // that the launcher's callback can run it.
        activity.songLoader = () -> {
            Toast.makeText(context, "Downloading " + song.name(), Toast.LENGTH_SHORT).show();
            TrackDownloader.download(context, song, new DownloadListener() {
                @Override
                public void onSuccess() {
                    Toast.makeText(context, "Downloaded " + song.name(), Toast.LENGTH_SHORT).show();
                }

                // Nothing is shown for the idle report.
                @Override
                public void onIdle() {
                }

                @Override
                public void onError(String message) {
                    Toast.makeText(context, "Download failed: " + message, Toast.LENGTH_SHORT).show();
                }
            });
        };
        activity.getResultLauncher().launch(storagePermissions());
    }
}
