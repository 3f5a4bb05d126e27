// Stand-in for com.google.android.material.sidesheet.SideSheetBehavior.StateSettlingTracker (library internal).
package unnamed;

/**
 * settleTo is empty here, unlike the library, which starts settling.
 */
public final class SideSheetController {
    public boolean posted;
    public Object behavior;
    public int targetState;

    public void settleTo(int state) {
    }
}
