/*
 * Touch listener that swallows every event: onTouch returns true whatever the variant, so the
 * view's own touch handling never receives it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements android.view.View.OnTouchListener {
    public final int variant;

    public ConsumeTouchListener(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Both branches return true, so the variant value has no effect on the result.
        switch (this.variant) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
