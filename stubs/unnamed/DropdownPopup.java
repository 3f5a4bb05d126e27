// Stand-in for androidx.appcompat.widget.AppCompatSpinner$DropdownPopup and its SpinnerPopup interface, package-private (library internal).
package unnamed;

import android.graphics.Rect;
import android.view.View;

public class DropdownPopup {
    public View ownerView;
    public Rect visibleRect;

    public boolean isShowing() {
        // Always false here, unlike the real popup.
        return false;
    }

    public void setTextDirectionAndAlignment(int textDirection, int textAlignment) {
    }

    public void computeContentWidth() {
    }

    public void show() {
    }

    public void dismiss() {
    }
}
