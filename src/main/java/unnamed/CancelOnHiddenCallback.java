/*
 * Sheet callback that cancels its dialog once the sheet is hidden. Slide events are ignored.
 */
package unnamed;

import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CancelOnHiddenCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final BottomSheetDialog dialog;

    public CancelOnHiddenCallback(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View view, int state) {
        if (state == BottomSheetBehavior.STATE_HIDDEN) {
            this.dialog.cancel();
        }
    }
}
