/*
 * View-binding and equality helpers: findChildView finds a descendant by id (ViewBindings'
 * order is view first), areEqual compares two possibly null objects.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

public final class ImageTypeParsers {
    public static View findChildView(int id, View view) {
        return ViewBindings.findChildViewById(view, id);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
