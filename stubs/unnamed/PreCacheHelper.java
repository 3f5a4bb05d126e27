// Stand-in for androidx.media3.exoplayer.source.preload.PreCacheHelper's private lambda (library internal).
package unnamed;

public final class PreCacheHelper {
    public static void a(PreCacheHelper target) {
    }
}
