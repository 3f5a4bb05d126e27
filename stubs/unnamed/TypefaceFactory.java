// Stand-in for androidx.core.graphics.TypefaceCompat's private static TypefaceCompatBaseImpl (library internal).
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.util.List;

/**
 * Both creators always give null here; the library does so only on failure.
 */
public final class TypefaceFactory {
    public static final TypefaceFactory impl = new TypefaceFactory();
    public static final TypefaceFactory helper = impl;

    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        return null;
    }

    public Typeface createFromFontInfoWithFallback(Context context, List families, int style) {
        return null;
    }
}
