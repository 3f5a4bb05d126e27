// Stand-in for androidx.core.view.inputmethod.InputContentInfoCompat's private InputContentInfoCompatImpl (library internal).
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentHolder {
    void requestPermission();

    Object unwrap();

    ClipDescription getDescription();

    Uri getContentUri();

    Uri getLinkUri();
}
