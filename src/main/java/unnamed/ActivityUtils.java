/*
 * Static activity helpers. handle stands in for the fragment library's internal step that the
 * ActivityRunnable copy calls on its activity. The onActivity* hooks are called by the app's
 * screens: when one is created or comes back, its mini player re-reads what is playing.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public final class ActivityUtils {
    public static void handle(FragmentActivity activity) {
    }

    public static void onActivityCreated(Activity activity) {
        MiniPlayerViews.refresh(activity);
    }

    public static void onActivityResumed(Activity activity) {
        MiniPlayerViews.refresh(activity);
    }

    // Nothing to stop: a paused screen's mini player is refreshed when it resumes.
    public static void onActivityPaused(Activity activity) {
    }
}
