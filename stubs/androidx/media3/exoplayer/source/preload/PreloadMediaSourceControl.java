// Stand-in for androidx.media3.exoplayer.source.preload.DefaultPreloadManager.PreloadMediaSourceControl's private lambdas (library internal).
package androidx.media3.exoplayer.source.preload;

final class PreloadMediaSourceControl {
    static boolean a(DefaultPreloadManager.PreloadStatus status) {
        return false;
    }

    static boolean g(DefaultPreloadManager.PreloadStatus status) {
        return false;
    }

    static boolean b(DefaultPreloadManager.PreloadStatus status, DefaultPreloadManager.PreloadStatus other) {
        return false;
    }

    static boolean c(DefaultPreloadManager.PreloadStatus status, DefaultPreloadManager.PreloadStatus other) {
        return false;
    }

    static boolean d(DefaultPreloadManager.PreloadStatus status, DefaultPreloadManager.PreloadStatus other) {
        return false;
    }

    static boolean f(DefaultPreloadManager.PreloadStatus status, DefaultPreloadManager.PreloadStatus other) {
        return false;
    }
}
