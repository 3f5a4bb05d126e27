// Stand-in for androidx.appcompat.widget.TintTypedArray's obtainStyledAttributes and private mWrapped (library internal).
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

/**
 * obtain gives null here; the library always returns a wrapper.
 */
public final class StyledAttributes {
    public Object typedArray;

    public static StyledAttributes obtain(Context context, AttributeSet set, int[] attrs) {
        return null;
    }

    public ColorStateList getColorStateList(int index) {
        return null;
    }

    public void recycle() {
    }
}
