// Stand-in for androidx.appcompat.view.menu.StandardMenuPopup, a package-private class (library internal).
package unnamed;

import android.view.View;

import androidx.appcompat.widget.MenuPopupWindow;

public class PopupMenuHolder {
    public MenuPopupWindow menu;
    public View anchorView;

    public boolean isShowing() {
        return false;
    }

    public void dismiss() {
    }
}
