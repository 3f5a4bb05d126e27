// Stand-in for android.animation.ValueAnimator.DurationScaleChangeListener under its R8 name (library internal).
package unnamed;

import android.animation.ValueAnimator;

public interface DurationScaleListener extends ValueAnimator.DurationScaleChangeListener {
}
