// Stand-in for com.google.android.material.shape.ShapePath$ShadowCompatOperation, a package-private class (library internal).
package unnamed;

public abstract class EdgeShape {
}
