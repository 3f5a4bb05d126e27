/*
 * Sheet callback that cancels its dialog once the reported state is 5. Slide events are ignored.
 */
package unnamed;

import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CancelOnHiddenCallback extends SheetCallback {

    public final BottomSheetDialog dialog;

    public CancelOnHiddenCallback(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSlide(View view) {
    }

    @Override
    public final void onStateChanged(int state, View view) {
        if (state == 5) {
            this.dialog.cancel();
        }
    }
}
