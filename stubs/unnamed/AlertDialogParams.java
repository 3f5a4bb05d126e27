// Stand-in for androidx.appcompat.app.AlertController$AlertParams's package-private mOnClickListener and mIsSingleChoice (library internal).
package unnamed;

import android.content.DialogInterface;

public final class AlertDialogParams {
    public DialogInterface.OnClickListener onClickListener;
    public boolean keepOpen;
}
