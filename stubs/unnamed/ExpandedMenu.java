// Stand-in for androidx.appcompat.widget.MenuPopupWindow's isModal/show under R8 names (library internal).
package unnamed;

public class ExpandedMenu {
    public boolean dismissing;

    public void updateLayout() {
    }
}
