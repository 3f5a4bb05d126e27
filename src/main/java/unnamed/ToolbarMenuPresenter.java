/*
 * Menu callback bound to a Toolbar. Item clicks are left unhandled. On a menu update, the
 * toolbar's registered holders are told the menu closed unless the overflow is showing, and the
 * update is then forwarded to the toolbar's change listener if one is set.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ToolbarMenuPresenter implements MenuPresenterCallback, MenuModeListener {
    public final Toolbar toolbar;

    public ToolbarMenuPresenter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public boolean onMenuItemClick(MenuBuilder menuBuilder, MenuItem menuItem) {
        // Returning false leaves the click for other handlers to process.
        return false;
    }

    @Override
    public void onMenuUpdated(MenuBuilder menuBuilder) {
        Toolbar toolbar = this.toolbar;
        ActionMenuPresenter actionMenuPresenter = toolbar.b.u;
        if (actionMenuPresenter == null || !actionMenuPresenter.isOverflowShowing()) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so a holder that unregisters
            // inside onMenuClosed does not disturb the loop.
            for (MenuViewHolder holder : (CopyOnWriteArrayList<MenuViewHolder>) toolbar.H.e) {
                holder.host.onMenuClosed();
            }
        }
        MenuChangeListener menuChangeListener = toolbar.P;
        if (menuChangeListener != null) {
            menuChangeListener.onMenuUpdated(menuBuilder);
        }
    }
}
