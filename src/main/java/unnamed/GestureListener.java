/*
 * Gestures over the cover and the lyrics: a single tap runs the cover action (cover <-> lyrics),
 * a horizontal fling skips to the next (leftwards) or previous (rightwards) song of the queue.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import dev.welretro.uranophilelab.activities.MusicOverviewActivity;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    static final float MIN_FLING = 600f;
    public final MusicOverviewActivity activity;
    public final ActionRouter router;

    public GestureListener(MusicOverviewActivity activity, ActionRouter router) {
        this.activity = activity;
        this.router = router;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        router.run();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (Math.abs(velocityX) < MIN_FLING || Math.abs(velocityX) < Math.abs(velocityY)) return false;
        new ClickAction(activity, velocityX < 0 ? 2 : 3).onClick(null);
        return true;
    }
}
