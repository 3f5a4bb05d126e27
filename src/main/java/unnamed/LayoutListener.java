/*
 * Reacts to global layout passes for four kinds of popup, chosen by the type code passed with the
 * target: a spinner, a dropdown popup, a cascading menu and a single popup menu. Each branch casts
 * target to its own kind, so type and target must match or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.MenuPopupWindow;

import java.util.ArrayList;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int type;
    public final Object target;

    public LayoutListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        int type = this.type;
        Object dropdown = target;

        switch (type) {
            // The spinner branch runs once: it copies the spinner's text direction and alignment
            // into popupLayout only while the popup is hidden, then removes itself from the
            // observer.
            case 0:
                DropdownSpinner spinner = (DropdownSpinner)dropdown;
                if (!spinner.getInternalPopup().isShowing()) {
                    spinner.popupLayout.setTextDirectionAndAlignment(spinner.getTextDirection(), spinner.getTextAlignment());
                }

                ViewTreeObserver observer = spinner.getViewTreeObserver();
                if (observer != null) {
                    observer.removeOnGlobalLayoutListener(this);
                }
                break;
            case 1:
                DropdownPopup popup = (DropdownPopup)dropdown;
                View ownerView = popup.ownerView;
                // getGlobalVisibleRect fills visibleRect and returns false when no part of the
                // owner is on screen, so a detached or hidden owner dismisses the popup instead of
                // laying it out again.
                if (ownerView.isAttachedToWindow() && ownerView.getGlobalVisibleRect(popup.visibleRect)) {
                    popup.computeContentWidth();
                    popup.show();
                } else {
                    popup.dismiss();
                }
                break;
            case 2:
                CascadingMenuPopup menuPopup = (CascadingMenuPopup)dropdown;
                ArrayList items = menuPopup.menuItems;
                if (menuPopup.isShowing() && items.size() > 0) {
                    // Only the first item's popup is checked for being modal; if it is modal, no
                    // item is laid out or dismissed on this pass.
                    if (!((CascadingMenuItem)items.get(0)).popup.isModal()) {
                        View anchor = menuPopup.anchorView;
                        if (anchor != null && anchor.isShown()) {
                            int size = items.size();
                            for (int i = 0; i < size; i++) {
                                ((CascadingMenuItem)items.get(i)).popup.show();
                            }
                        } else {
                            menuPopup.dismiss();
                        }
                    }
                }
                break;
            default:
                PopupMenuHolder holder = (PopupMenuHolder)dropdown;
                MenuPopupWindow menu = holder.menu;
                if (holder.isShowing() && !menu.isModal()) {
                    View anchor = holder.anchorView;
                    // A missing or hidden anchor closes the menu instead of placing it against a
                    // view that cannot be seen.
                    if (anchor != null && anchor.isShown()) {
                        menu.show();
                    } else {
                        holder.dismiss();
                    }
                }
                break;
        }
    }
}
