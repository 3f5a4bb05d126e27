/*
 * Static activity helpers. handle stands in for the fragment library's internal step that the
 * ActivityRunnable copy calls on its activity.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class ActivityUtils {
    public static void handle(FragmentActivity activity) {
    }
}
