// Stand-in for com.google.android.material.shape.StateListShapeAppearanceModel (material 1.13.0+, absent from 1.12.0) (library internal).
package unnamed;

public final class ShadowHelper {
}
