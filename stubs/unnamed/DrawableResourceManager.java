// Stand-in for androidx.appcompat.widget.ResourceManagerInternal (library internal; its hooks field is private).
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class DrawableResourceManager {
    public ColorFilterCallback colorFilterCallback;

    public static DrawableResourceManager create() {
        return new DrawableResourceManager();
    }

    public Drawable getDrawable(Context context, int resId) {
        // Always null here, while the library loads the drawable.
        return null;
    }

    public static PorterDuffColorFilter getColorFilter(int color, PorterDuff.Mode mode) {
        return null;
    }
}
