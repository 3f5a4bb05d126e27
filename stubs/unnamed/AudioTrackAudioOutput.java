// Stand-in for androidx.media3.exoplayer.audio.AudioTrackAudioOutput's private static lambda (library internal).
package unnamed;

import androidx.media3.common.util.ListenerSet;

public final class AudioTrackAudioOutput {
    public static void b(ListenerSet target) {
    }
}
