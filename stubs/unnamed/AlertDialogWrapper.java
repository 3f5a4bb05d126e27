// Stand-in for androidx.appcompat.app.AlertController, a package-private class, and its mDialog (library internal).
package unnamed;

import androidx.appcompat.app.AppCompatDialog;

public final class AlertDialogWrapper {
    public AppCompatDialog alertDialog;
}
