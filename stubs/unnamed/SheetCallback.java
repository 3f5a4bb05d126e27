// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior$BottomSheetCallback under R8-shrunk signatures (library internal).
package unnamed;

import android.view.View;

public abstract class SheetCallback {

    public abstract void onSlide(View view);

    public abstract void onStateChanged(int state, View view);
}
