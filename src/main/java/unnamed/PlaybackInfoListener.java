/*
 * Receives playback status events.
 */
package unnamed;

public interface PlaybackInfoListener {
    void onPlaybackInfo(PlaybackEvent event);
}
