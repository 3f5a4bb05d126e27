// Stand-in for com.google.android.material.shape.CornerSize under its R8 member name (library internal).
package unnamed;

import android.graphics.RectF;

public interface EdgeTreatmentBase {
    float getEdgeSize(RectF bounds);
}
