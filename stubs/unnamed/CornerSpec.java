// Stand-in for com.google.android.material.shape.ShapeAppearanceModel's package-private fields under R8 names (library internal).
package unnamed;

public final class CornerSpec {
    public EdgeTreatmentBase topEdge;
    public EdgeTreatmentBase rightEdge;
    public EdgeTreatmentBase bottomEdge;
    public EdgeTreatmentBase leftEdge;
    public CornerTreatmentBase topRightCorner;
    public CornerTreatmentBase bottomRightCorner;
    public CornerTreatmentBase bottomLeftCorner;
    public CornerTreatmentBase topLeftCorner;
    public Object topEdgeShape;
    public Object rightEdgeShape;
    public Object bottomEdgeShape;
    public Object leftEdgeShape;
}
