// Stand-in for com.bumptech.glide.load.data.mediastore.ThumbFetcher's ImageThumbnailQuery / VideoThumbnailQuery (library internal).
package unnamed;

import android.content.ContentResolver;

public final class ThumbnailQuery {
    public ThumbnailQuery(ContentResolver resolver, int kind) {
    }
}
