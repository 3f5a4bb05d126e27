// Stand-in for androidx.media3.exoplayer.source.ads.AdsMediaSource's private maybeUpdateSourceInfo (library internal).
package unnamed;

public final class AdsMediaSource {
    public static void d(AdsMediaSource target) {
    }
}
