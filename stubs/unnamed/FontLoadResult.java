// Stand-in for androidx.core.provider.FontRequestWorker.TypefaceResult (library internal).
package unnamed;

import android.graphics.Typeface;

public final class FontLoadResult {
    /**
     * Stores nothing, unlike the library.
     */
    public FontLoadResult(Typeface typeface) {
    }

    public FontLoadResult(int result) {
    }
}
