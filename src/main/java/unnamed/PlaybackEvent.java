/*
 * Carries one PlaybackInfo to a PlaybackInfoListener.
 */
package unnamed;

public final class PlaybackEvent {
    public final PlaybackInfo info;

    public PlaybackEvent(PlaybackInfo info) {
        this.info = info;
    }
}
