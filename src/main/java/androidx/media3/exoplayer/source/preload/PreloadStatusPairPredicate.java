/*
 * Adapts seven static PreloadStatus comparisons from DefaultPreloadManager's
 * PreCacheHelperListener and PreloadMediaSourceControl to Predicate. Each instance binds a fixed
 * status as the first argument and passes the tested status as the second.
 */
package androidx.media3.exoplayer.source.preload;

import com.google.common.base.Predicate;

public final class PreloadStatusPairPredicate implements Predicate {
    public final int kind;
    /**
     * Status held for the filter's whole life; it always goes first, ahead of the value under
     * test.
     */
    public final DefaultPreloadManager.PreloadStatus status;

    public PreloadStatusPairPredicate(DefaultPreloadManager.PreloadStatus preloadStatus, int i) {
        this.kind = i;
        this.status = preloadStatus;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.kind) {
            case 0:
                return PreCacheHelperListener.c(this.status, (DefaultPreloadManager.PreloadStatus) obj);
            case 1:
                return PreCacheHelperListener.b(this.status, (DefaultPreloadManager.PreloadStatus) obj);
            case 2:
                return PreCacheHelperListener.a(this.status, (DefaultPreloadManager.PreloadStatus) obj);
            case 3:
                return PreloadMediaSourceControl.c(this.status, (DefaultPreloadManager.PreloadStatus) obj);
            case 4:
                return PreloadMediaSourceControl.d(this.status, (DefaultPreloadManager.PreloadStatus) obj);
            case 5:
                return PreloadMediaSourceControl.b(this.status, (DefaultPreloadManager.PreloadStatus) obj);
            // Every index other than 0 to 5 falls through to f, so an out-of-range index never
            // throws here.
            default:
                return PreloadMediaSourceControl.f(this.status, (DefaultPreloadManager.PreloadStatus) obj);
        }
    }
}
