// Stand-in for androidx.media3.exoplayer.audio.AudioTrackAudioOutputProvider's package-private onAudioCapabilitiesChanged (library internal).
package unnamed;

import androidx.media3.exoplayer.audio.AudioCapabilities;

public final class AudioTrackAudioOutputProvider {
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
    }
}
