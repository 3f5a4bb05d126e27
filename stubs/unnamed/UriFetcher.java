// Stand-in for com.bumptech.glide.load.model.MediaStoreFileLoader.FilePathFetcher (library internal).
package unnamed;

import android.content.Context;
import android.net.Uri;

public final class UriFetcher {
    public UriFetcher(Context context, int kind, Uri uri) {
    }
}
