/*
 * One action shared by the cover's taps and the gesture detector: runs the screen's PendingAction
 * while the screen still has its views.
 */
package unnamed;

import dev.welretro.uranophilelab.activities.MusicOverviewActivity;

import kotlin.jvm.functions.Function0;

public final class ActionRouter implements Runnable {
    public final MusicOverviewActivity activity;
    public final int kind;
    public final Object action;

    public ActionRouter(MusicOverviewActivity activity, int kind, PendingAction action) {
        this.activity = activity;
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed() || activity.getBinding() == null) return;
        Object a = action;
        if (a instanceof Runnable) {
            ((Runnable) a).run();
        } else if (a instanceof Function0) {
            ((Function0<?>) a).invoke();
        }
    }
}
