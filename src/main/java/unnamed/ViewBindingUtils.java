/*
 * Finds a descendant view by id, or null (ImageTypeParsers.findChildView under another name).
 */
package unnamed;

import android.view.View;

public final class ViewBindingUtils {
    public static View findChildViewById(int id, View view) {
        return ImageTypeParsers.findChildView(id, view);
    }
}
