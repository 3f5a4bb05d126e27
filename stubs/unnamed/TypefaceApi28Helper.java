// Stand-in for androidx.appcompat.widget.AppCompatTextHelper.Api28Impl (library internal).
package unnamed;

import android.graphics.Typeface;

/**
 * Gives null here; the platform call always yields a typeface.
 */
public final class TypefaceApi28Helper {
    public static Typeface create(Typeface family, int weight, boolean italic) {
        return null;
    }
}
