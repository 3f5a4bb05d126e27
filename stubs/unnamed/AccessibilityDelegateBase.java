// Stand-in for androidx.core.view.AccessibilityDelegateCompat under its R8 names d/g and private mOriginalDelegate (library internal).
package unnamed;

import android.os.Bundle;
import android.view.View;

public class AccessibilityDelegateBase {
    public View.AccessibilityDelegate platformDelegate;

    public void d(View host, NodeInfoWrapper info) {
    }

    public boolean g(View host, int action, Bundle args) {
        return false;
    }
}
