/*
 * Holds, for the whole process, the player and what is playing: the song, its title and the
 * application context that the player and its notices use.
 */
package unnamed

import android.content.Context
import androidx.media3.common.Player
import dev.welretro.uranophilelab.records.SongResponse

object PlayerHolder {
    @JvmField
    var player: Player? = null

    @JvmField
    var context: Context? = null

    @JvmField
    var currentSong: SongResponse? = null

    @JvmField
    var currentTrackTitle: String? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    // Forgets what was playing.
    @JvmStatic
    fun clearState() {
        currentSong = null
        currentTrackTitle = null
    }

    @JvmStatic
    fun release() {
        player?.release()
        player = null
    }
}
