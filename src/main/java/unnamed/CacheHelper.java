/*
 * Sets up, once per process, the media cache that keeps streamed audio on disk; clearing the cache
 * empties it.
 */
package unnamed;

import android.content.Context;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import java.io.File;

public final class CacheHelper {
    public static SimpleCache cache;

    public static synchronized void setup(Context context) {
        if (cache == null) {
            cache = new SimpleCache(new File(context.getCacheDir(), "media"), new LeastRecentlyUsedCacheEvictor(200L * 1024 * 1024), new StandaloneDatabaseProvider(context));
        }
    }
}
