/*
 * Click listener that dismisses the held dialog for every type value. Type 1 first reads a static
 * field of MainActivity, and any type other than 0 or 1 first reads one of SavedLibrariesActivity.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import dev.welretro.uranophilelab.activities.MainActivity;
import dev.welretro.uranophilelab.activities.SavedLibrariesActivity;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int type;
    public final BottomSheetDialog dialog;

    public DialogDismissClickListener(BottomSheetDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog dialog = this.dialog;
        switch (this.type) {
            case 0:
                dialog.dismiss();
                return;
            case 1: {
                // The value read here is not used
                Object companion = MainActivity.Companion;
                dialog.dismiss();
                return;
            }
            default: {
                // The value read here is not used
                int state = SavedLibrariesActivity.state;
                dialog.dismiss();
                return;
            }
        }
    }
}
