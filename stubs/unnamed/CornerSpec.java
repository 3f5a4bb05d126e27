// Stand-in for com.google.android.material.shape.ShapeAppearanceModel's package-private fields under R8 names (library internal).
package unnamed;

import com.google.android.material.shape.CornerSize;

public final class CornerSpec {
    /**
     * Null until set here; the library's builder gives every corner and edge a default.
     */
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;
    public CornerSize topLeftCornerSize;
    public CornerTreatmentBase topRightCorner;
    public CornerTreatmentBase bottomRightCorner;
    public CornerTreatmentBase bottomLeftCorner;
    public CornerTreatmentBase topLeftCorner;
    public Object topEdgeShape;
    public Object rightEdgeShape;
    public Object bottomEdgeShape;
    public Object leftEdgeShape;
}
