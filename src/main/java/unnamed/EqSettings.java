/*
 * The equalizer's state: on or off and the chosen preset, kept in the "equalizer" preferences.
 * attach puts an audio-effect Equalizer on the player's audio session and apply sets its bands
 * from the preset (a device without the effect just keeps the settings).
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.audiofx.Equalizer;
import android.util.Log;

import androidx.media3.exoplayer.ExoPlayer;

import dev.welretro.uranophilelab.model.EqPreset;
import dev.welretro.uranophilelab.model.EqPresets;

public final class EqSettings {
    public static int presetId = 0;
    public static boolean enabled = false;
    static boolean loaded = false;
    static Equalizer equalizer;

    private EqSettings() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("equalizer", Context.MODE_PRIVATE);
    }

    public static synchronized void load(Context context) {
        if (loaded || context == null) return;
        SharedPreferences p = prefs(context);
        presetId = p.getInt("presetId", 0);
        enabled = p.getBoolean("enabled", false);
        loaded = true;
    }

    public static synchronized void setEnabled(Context context, boolean on) {
        enabled = on;
        if (context != null) prefs(context).edit().putBoolean("enabled", on).apply();
        apply();
    }

    public static synchronized void setPreset(Context context, int id) {
        presetId = id;
        if (context != null) prefs(context).edit().putInt("presetId", id).apply();
        apply();
    }

    /** Gains in dB of the chosen preset, or all zero for an unknown id. */
    public static float[] gains() {
        EqPreset preset = EqPresets.getPresetById(presetId);
        return preset != null ? preset.getGains() : new float[5];
    }

    static synchronized void attach(ExoPlayer player) {
        load(PlayerHolder.context);
        release();
        try {
            equalizer = new Equalizer(0, player.getAudioSessionId());
        } catch (Throwable e) {
            Log.w("EqSettings", "No equalizer on this device: " + e);
            equalizer = null;
        }
        apply();
    }

    static synchronized void release() {
        if (equalizer != null) {
            try {
                equalizer.release();
            } catch (Throwable ignored) {
            }
            equalizer = null;
        }
    }

    /** Spreads the preset's gains over the device's bands, in millibels within its range. */
    public static synchronized void apply() {
        Equalizer eq = equalizer;
        if (eq == null) return;
        try {
            eq.setEnabled(enabled);
            short bands = eq.getNumberOfBands();
            short[] range = eq.getBandLevelRange();
            float[] g = gains();
            for (short b = 0; b < bands; b++) {
                int i = bands == 1 ? 0 : Math.round(b * (g.length - 1) / (float) (bands - 1));
                int level = Math.round(g[i] * 100);
                eq.setBandLevel(b, (short) Math.max(range[0], Math.min(range[1], level)));
            }
        } catch (Throwable e) {
            Log.w("EqSettings", "Equalizer not applied: " + e);
        }
    }
}
