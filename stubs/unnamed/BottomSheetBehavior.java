// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior.setState under its R8 name I (library internal).
package unnamed;

public class BottomSheetBehavior {

    public void I(int state) {
    }
}
