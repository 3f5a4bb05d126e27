// Stand-in for androidx.core.graphics.TypefaceCompatUtil.mmap as R8 left it (library internal).
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.nio.MappedByteBuffer;

public final class FontFiles {
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        return null;
    }
}
