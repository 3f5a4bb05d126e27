// Stand-in for androidx.core.view.accessibility.AccessibilityViewCommand as BottomSheetBehavior's R8-shrunk command (library internal).
package unnamed;

import android.view.View;

public interface ViewClickHandler {
    boolean onClick(View view);
}
