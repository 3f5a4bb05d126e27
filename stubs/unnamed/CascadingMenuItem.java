// Stand-in for androidx.appcompat.view.menu.CascadingMenuPopup$CascadingMenuInfo, a package-private class (library internal).
package unnamed;

public final class CascadingMenuItem {
    public ExpandedMenu popup;
}
