/*
 * Sets a view's left, top, right and bottom edges in one call to View.setLeftTopRightBottom.
 */
package unnamed;

import android.view.View;

public abstract class ViewBoundsUtils {

    public static void setBounds(View obj, int i, int i2, int i3, int i4) {
        obj.setLeftTopRightBottom(i, i2, i3, i4);
    }
}
