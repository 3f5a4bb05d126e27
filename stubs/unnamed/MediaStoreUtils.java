// Stand-in for com.bumptech.glide.load.data.mediastore.ThumbFetcher's private static build (library internal).
package unnamed;

import android.content.Context;
import android.net.Uri;

public final class MediaStoreUtils {
    public static Object buildThumbFetcher(Context context, Uri uri, ThumbnailQuery query) {
        return null;
    }
}
