// Stand-in for androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper's private lambda (library internal).
package unnamed;

public final class PlaybackVideoGraphWrapper {
    public static void b(PlaybackVideoGraphWrapper target) {
    }
}
