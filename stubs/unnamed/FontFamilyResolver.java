// Stand-in for androidx.core.provider.FontProvider.getFontFamilyResult (library internal).
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public final class FontFamilyResolver {
    public static FontResolution resolve(Context context, List requests) throws PackageManager.NameNotFoundException {
        // Returns null here, unlike the library's query result.
        return null;
    }
}
