// Stand-in for com.google.android.material.shape.MaterialShapeDrawable$2, the PathListener, and its this$0 (library internal).
package unnamed;

public final class ShapeState {
    public ShapeCacheData cache;
}
