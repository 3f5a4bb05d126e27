// Stand-in for androidx.media3.exoplayer.source.preload.DefaultPreloadManager.PreCacheHelperListener's private lambdas (library internal).
package androidx.media3.exoplayer.source.preload;

final class PreCacheHelperListener {
    static boolean a(DefaultPreloadManager.PreloadStatus status, DefaultPreloadManager.PreloadStatus other) {
        return false;
    }

    static boolean b(DefaultPreloadManager.PreloadStatus status, DefaultPreloadManager.PreloadStatus other) {
        return false;
    }

    static boolean c(DefaultPreloadManager.PreloadStatus status, DefaultPreloadManager.PreloadStatus other) {
        return false;
    }
}
