// Stand-in for androidx.appcompat.view.menu.CascadingMenuPopup, a package-private class (library internal).
package unnamed;

import android.view.View;

import java.util.ArrayList;

public class CascadingMenuPopup {
    public ArrayList menuItems;
    public View anchorView;

    public boolean isShowing() {
        return false;
    }

    public void dismiss() {
    }
}
