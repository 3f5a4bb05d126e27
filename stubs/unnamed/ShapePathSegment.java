// Stand-in for com.google.android.material.shape.ShapePath under R8 member names, with its private shadow-operation members (library internal).
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class ShapePathSegment {
    public float startX;
    public float startY;
    public float edgeLength;
    public float pendingOperations;
    public final ArrayList operations = new ArrayList();

    public void applyToPath(Matrix transform, Path path) {
    }

    public void reset(float startY, float startShadowAngle, float endShadowAngle) {
    }

    public void setConnectorLength(float x, float y) {
    }

    public void addPendingOperations(float endShadowAngle) {
    }
}
