// Stand-in for androidx.core.view.ViewCompat.performReceiveContent under its R8 name (library internal).
package unnamed;

import androidx.core.view.ContentInfoCompat;

public final class ContentReceiver {
    public static ContentInfoCompat performReceiveContent(ConnectionHolder view, ContentInfoCompat payload) {
        return null;
    }
}
