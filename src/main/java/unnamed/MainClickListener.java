/*
 * The home screen's toolbar buttons: kind 0 (history) opens HistoryActivity, 1 (settings) opens
 * SettingsActivity, 2 (profile) opens the user's saved libraries.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import dev.welretro.uranophilelab.activities.HistoryActivity;
import dev.welretro.uranophilelab.activities.MainActivity;
import dev.welretro.uranophilelab.activities.SavedLibrariesActivity;
import dev.welretro.uranophilelab.activities.SettingsActivity;

/**
 * One listener class serves three buttons; the kind given at construction decides which screen a
 * click opens.
 */
public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * Only 0 and 1 are matched exactly; 2 and every other value open the saved libraries screen.
     */
    public final int kind;

    public MainClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        Class<?> screen;
        switch (kind) {
            case 0:
                screen = HistoryActivity.class;
                break;
            case 1:
                screen = SettingsActivity.class;
                break;
            // default rather than case 2, so an unexpected kind still opens a screen instead of
            // leaving screen unassigned.
            default:
                screen = SavedLibrariesActivity.class;
                break;
        }
        // An explicit intent with no extras, started from the activity itself, so the new screen
        // opens on top of the home screen in the same task.
        activity.startActivity(new Intent(activity, screen));
    }
}
