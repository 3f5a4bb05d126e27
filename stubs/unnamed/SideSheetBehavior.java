// Stand-in for com.google.android.material.sidesheet.SideSheetBehavior's private members (library internal).
package unnamed;

public final class SideSheetBehavior {
    public DragHelper i;
    public int h;

    public void x(int state) {
    }
}
