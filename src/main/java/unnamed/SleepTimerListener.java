/*
 * Keeps the settings screen told of the sleep timer while it is open.
 */
package unnamed;

import dev.welretro.uranophilelab.activities.SettingsActivity;

public final class SleepTimerListener {
    public final SettingsActivity activity;

    public SleepTimerListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
