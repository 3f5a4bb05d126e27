// Stand-in for androidx.appcompat.view.menu.CascadingMenuPopup$CascadingMenuInfo, a package-private class (library internal).
package unnamed;

import androidx.appcompat.widget.MenuPopupWindow;

public final class CascadingMenuItem {
    public MenuPopupWindow popup;
}
