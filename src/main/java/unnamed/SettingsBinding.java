/*
 * The settings screen's views, bound by hand from activity_settings.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import dev.welretro.uranophilelab.R;

public final class SettingsBinding {
    public final View root;
    public final TextView sleepTimerText;

    private SettingsBinding(View root, TextView sleepTimerText) {
        this.root = root;
        this.sleepTimerText = sleepTimerText;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must set root as the screen's
     * content.
     */
    public static SettingsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_settings, null, false);
        // sleepTimerText is null if the layout has no view with that id.
        return new SettingsBinding(root, root.findViewById(R.id.sleep_timer_text));
    }
}
