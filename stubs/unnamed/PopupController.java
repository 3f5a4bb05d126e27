// Stand-in for com.google.android.material.textfield.DropdownMenuEndIconDelegate (library internal).
package unnamed;

import android.widget.AutoCompleteTextView;

public final class PopupController {
    public AutoCompleteTextView autoCompleteView;
    public boolean popupShowing;

    /**
     * Empty here, so it changes no state.
     */
    public void updatePopupState(boolean showing) {
    }
}
