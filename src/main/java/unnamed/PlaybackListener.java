/*
 * Marks a screen that follows the player; every Player.Listener method has a default.
 */
package unnamed;

import androidx.media3.common.Player;

public interface PlaybackListener extends Player.Listener {
}
