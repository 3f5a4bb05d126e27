// Stand-in for androidx.core.view.accessibility.AccessibilityNodeInfoCompat's private mInfo and R8-typed addAction (library internal).
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class NodeInfoWrapper {
    public AccessibilityNodeInfo info;

    public void setClassName(CharSequence className) {
    }

    public void addAction(ActionWrapper action) {
    }

    public void setScrollable(boolean scrollable) {
    }
}
