/*
 * Feeds the touches over a list (the lyrics) to a gesture detector without taking them from the
 * list, so it still scrolls.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public final int kind;
    public final GestureDetector detector;

    public RecyclerTouchListener(int kind, GestureDetector detector) {
        this.kind = kind;
        this.detector = detector;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
