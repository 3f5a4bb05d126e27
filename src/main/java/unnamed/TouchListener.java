/*
 * Feeds a view's touches to a gesture detector, which then handles the view's taps itself.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final GestureDetector detector;

    public TouchListener(int kind, GestureDetector detector) {
        this.kind = kind;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
