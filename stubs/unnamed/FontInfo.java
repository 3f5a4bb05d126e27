// Stand-in for androidx.core.provider.FontsContractCompat.FontInfo's private fields (library internal).
package unnamed;

import android.net.Uri;

public final class FontInfo {
    public int statusCode;
    public int resultCode;
    public Uri uri;
}
