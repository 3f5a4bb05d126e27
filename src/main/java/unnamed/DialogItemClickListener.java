/*
 * Forwards an item click in an alert dialog to the configured click listener with the clicked
 * position, then dismisses the dialog unless keepOpen is set.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertDialogParams params;
    public final AlertDialogWrapper dialog;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        params.onClickListener.onClick(this.dialog.alertDialog, position);
        // Dismissal comes after the callback, so the listener still receives an open dialog.
        if (!params.keepOpen) {
            dialog.alertDialog.dismiss();
        }
    }

    public DialogItemClickListener(AlertDialogParams params, AlertDialogWrapper dialog) {
        this.params = params;
        this.dialog = dialog;
    }
}
