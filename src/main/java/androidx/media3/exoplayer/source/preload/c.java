/*
 * Adapts two one-argument PreloadStatus tests of PreloadMediaSourceControl to ValueFilter; the
 * index is the only captured state.
 */
package androidx.media3.exoplayer.source.preload;

import unnamed.ValueFilter;

public final class c implements ValueFilter {
    public final int b;

    public c(int i) {
        this.b = i;
    }

    @Override
    public final boolean apply(Object obj) {
        int i = this.b;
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
