/*
 * Runnable that performs one of several activity actions chosen by an int code. Code 0 processes
 * the activity through ActivityHelper, code 1 invalidates its options menu, and every other code
 * passes it to ActivityHelper.handle.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class ActivityRunnable implements Runnable {
    public final int action;
    public final FragmentActivity activity;

    public ActivityRunnable(FragmentActivity x1, int i) {
        this.action = i;
        this.activity = x1;
    }

    @Override
    public final void run() {
        int action = this.action;
        FragmentActivity activity = this.activity;
        switch (action) {
            case 0:
                ActivityHelper.process(activity);
                return;
            case 1:
                // invalidateOptionsMenu makes the framework recreate the options menu.
                activity.invalidateOptionsMenu();
                return;
            case 2:
                ActivityHelper.handle(activity);
                return;
            case 3:
                ActivityHelper.handle(activity);
                return;
            default:
                ActivityHelper.handle(activity);
                return;
        }
    }
}
