// Stand-in for androidx.appcompat.widget.AppCompatSpinner's package-private getInternalPopup and private mPopup (library internal).
package unnamed;

import android.content.Context;
import android.view.View;

public class DropdownSpinner extends View {
    public DropdownPopup popupLayout;

    public DropdownSpinner(Context context) {
        super(context);
    }

    public DropdownPopup getInternalPopup() {
        return null;
    }
}
