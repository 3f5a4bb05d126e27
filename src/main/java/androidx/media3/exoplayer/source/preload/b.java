/*
 * Adapts seven static PreloadStatus comparisons from DefaultPreloadManager's
 * PreCacheHelperListener and PreloadMediaSourceControl to ValueFilter. Each instance binds a fixed
 * status c as the first argument and passes the tested status as the second.
 */
package androidx.media3.exoplayer.source.preload;

import unnamed.ValueFilter;

public final class b implements ValueFilter {
    public final int b;
    /**
     * Status held for the filter's whole life; it always goes first, ahead of the value under
     * test.
     */
    public final DefaultPreloadManager.PreloadStatus c;

    public b(DefaultPreloadManager.PreloadStatus preloadStatus, int i) {
        this.b = i;
        this.c = preloadStatus;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.b) {
            case 0:
                return PreCacheHelperListener.c(this.c, (DefaultPreloadManager.PreloadStatus) obj);
            case 1:
                return PreCacheHelperListener.b(this.c, (DefaultPreloadManager.PreloadStatus) obj);
            case 2:
                return PreCacheHelperListener.a(this.c, (DefaultPreloadManager.PreloadStatus) obj);
            case 3:
                return PreloadMediaSourceControl.c(this.c, (DefaultPreloadManager.PreloadStatus) obj);
            case 4:
                return PreloadMediaSourceControl.d(this.c, (DefaultPreloadManager.PreloadStatus) obj);
            case 5:
                return PreloadMediaSourceControl.b(this.c, (DefaultPreloadManager.PreloadStatus) obj);
            // Every index other than 0 to 5 falls through to f, so an out-of-range index never
            // throws here.
            default:
                return PreloadMediaSourceControl.f(this.c, (DefaultPreloadManager.PreloadStatus) obj);
        }
    }
}
