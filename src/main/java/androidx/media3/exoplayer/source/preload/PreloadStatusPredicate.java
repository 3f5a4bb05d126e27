/*
 * Adapts two one-argument PreloadStatus tests of PreloadMediaSourceControl to Predicate; the
 * index is the only captured state.
 */
package androidx.media3.exoplayer.source.preload;

import com.google.common.base.Predicate;

public final class PreloadStatusPredicate implements Predicate {
    public final int kind;

    public PreloadStatusPredicate(int i) {
        this.kind = i;
    }

    @Override
    public final boolean apply(Object obj) {
        int i = this.kind;
        DefaultPreloadManager.PreloadStatus preloadStatus = (DefaultPreloadManager.PreloadStatus) obj;
        switch (i) {
            case 0:
                return PreloadMediaSourceControl.g(preloadStatus);
            // Index 0 picks g; any other value, not only 1, picks a.
            default:
                return PreloadMediaSourceControl.a(preloadStatus);
        }
    }
}
