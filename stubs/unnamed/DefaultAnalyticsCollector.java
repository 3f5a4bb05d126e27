// Stand-in for androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector's private releaseInternal (library internal).
package unnamed;

public final class DefaultAnalyticsCollector {
    public static void R(DefaultAnalyticsCollector target) {
    }
}
