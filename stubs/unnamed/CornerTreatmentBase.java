// Stand-in for com.google.android.material.shape.CornerTreatment's R8-only three-argument getCornerPath (library internal).
package unnamed;

public class CornerTreatmentBase {

    public void getCornerPath(ShapePathSegment shapePath, float interpolation, float size) {
    }
}
