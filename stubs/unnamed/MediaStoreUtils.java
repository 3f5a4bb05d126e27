// Stand-in for com.bumptech.glide.load.data.mediastore.ThumbFetcher's private static build (library internal).
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

public final class MediaStoreUtils {
    public static DataFetcher buildThumbFetcher(Context context, Uri uri, ThumbnailQuery query) {
        return null;
    }
}
