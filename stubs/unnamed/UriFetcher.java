// Stand-in for com.bumptech.glide.load.model.MediaStoreFileLoader.FilePathFetcher (library internal).
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * loadData never calls back here, and both getters give null, unlike Glide's File.class and LOCAL.
 */
public final class UriFetcher implements DataFetcher {
    public UriFetcher(Context context, int kind, Uri uri) {
    }

    @Override
    public void loadData(Priority priority, DataCallback callback) {
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class getDataClass() {
        return null;
    }

    @Override
    public DataSource getDataSource() {
        return null;
    }
}
