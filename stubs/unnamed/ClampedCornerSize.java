// Stand-in for com.google.android.material.shape.ClampedCornerSize (material 1.13.0+, absent from 1.12.0) (library internal).
package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

public final class ClampedCornerSize implements CornerSize {

    public ClampedCornerSize(float percent) {
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return 0;
    }
}
