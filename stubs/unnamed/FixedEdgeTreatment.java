// Stand-in for com.google.android.material.shape.ClampedCornerSize (material 1.13.0+, absent from 1.12.0) under its R8 member name (library internal).
package unnamed;

import android.graphics.RectF;

public final class FixedEdgeTreatment implements EdgeTreatmentBase {

    public FixedEdgeTreatment(float percent) {
    }

    @Override
    public float getEdgeSize(RectF bounds) {
        return 0;
    }
}
