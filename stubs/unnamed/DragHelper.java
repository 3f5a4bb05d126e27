// Stand-in for androidx.customview.widget.ViewDragHelper as R8 left it (library internal).
package unnamed;

public final class DragHelper {
    public boolean isSettling() {
        return false;
    }
}
