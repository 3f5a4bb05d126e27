/*
 * Static activity helpers. The onActivity* hooks are called by the app's screens: when one is
 * created or comes back, its mini player re-reads what is playing.
 */
package unnamed;

import android.app.Activity;

public final class ActivityUtils {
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
