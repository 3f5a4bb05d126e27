// Stand-in for androidx.media3.exoplayer.source.preload.DefaultPreloadManager's private lambda (library internal).
package unnamed;

public final class DefaultPreloadManager {
    public static void m(DefaultPreloadManager target) {
    }
}
