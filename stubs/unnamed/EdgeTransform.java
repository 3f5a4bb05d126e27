// Stand-in for com.google.android.material.shape.ShapePath$1, the anonymous ShadowCompatOperation (library internal).
package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;

public final class EdgeTransform extends EdgeShape {

    public EdgeTransform(ArrayList operations, Matrix transform) {
    }
}
