/*
 * A playback status to hand over to PlayerHolder; refresh tells whoever shows it.
 */
package unnamed;

public class PlaybackInfo {
    public Object status;

    public void refresh() {
    }
}
