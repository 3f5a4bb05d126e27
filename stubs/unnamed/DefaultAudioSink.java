// Stand-in for androidx.media3.exoplayer.audio.DefaultAudioSink's private lambda (library internal).
package unnamed;

public final class DefaultAudioSink {
    public static void b(DefaultAudioSink target) {
    }
}
