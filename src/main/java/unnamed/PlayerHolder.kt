/*
 * Holds, for the whole process, the one ExoPlayer and what is playing: the queue of song ids and
 * its index, the song's response, id, cover, title and artist, the playback speed and the
 * application context that the player and its notices use. prepareSong plays a song's download
 * URL (through the media cache); skip and playId move over the queue, and a finished track moves
 * on to the next queued one.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.google.gson.Gson
import dev.welretro.uranophilelab.records.SongResponse
import java.util.HashMap
import kotlin.random.Random

object PlayerHolder {
    @JvmField
    var player: Player? = null

    @JvmField
    var context: Context? = null

    // The response of the song playing; lastSongResponse is the same value.
    @JvmField
    var currentSong: SongResponse? = null

    var lastSongResponse: SongResponse?
        get() = currentSong
        set(value) { currentSong = value }

    // The title of the song playing; title is the same value.
    @JvmField
    var currentTrackTitle: String? = null

    var title: String?
        get() = currentTrackTitle
        set(value) { currentTrackTitle = value }

    @JvmField
    var artist: String? = null

    @JvmField
    var nowPlayingId: String? = null

    // "<shimmer>" or blank means no cover.
    @JvmField
    var nowPlayingCover: String? = null

    // Song ids in play order, and the position of the song playing in it.
    @JvmField
    var queue: MutableList<String>? = ArrayList()

    @JvmField
    var queueIndex: Int = 0

    @JvmField
    var playbackSpeed: Float = 1.0f

    // Last playback status handed over by a PlaybackInfo.
    @JvmField
    var status: Any? = null

    private val gson = Gson()

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun updateMetadata(cover: String?, title: String?, artist: String?, id: String?) {
        nowPlayingCover = cover
        this.title = title
        this.artist = artist
        nowPlayingId = id
    }

    // The player, created on first use on the main looper.
    @JvmStatic
    fun obtainPlayer(context: Context): Player {
        player?.let { return it }
        val app = context.applicationContext
        this.context = app
        CacheHelper.setup(app)
        val upstream = DefaultDataSource.Factory(app)
        val sources = CacheDataSource.Factory().setCache(CacheHelper.cache).setUpstreamDataSourceFactory(upstream)
        val exo = ExoPlayer.Builder(app)
            .setMediaSourceFactory(DefaultMediaSourceFactory(sources))
            .setLooper(Looper.getMainLooper())
            .build()
        exo.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // A track that ends with repeat off moves on to the next one in the queue.
                if (playbackState == Player.STATE_ENDED && exo.repeatMode == Player.REPEAT_MODE_OFF) {
                    val id = skip(1, false) ?: return
                    playId(app, id)
                }
            }
        })
        EqSettings.attach(exo)
        player = exo
        return exo
    }

    // Plays the song's best download URL from the start.
    @JvmStatic
    fun prepareSong(song: SongResponse.Song, context: Context) {
        val url = song.downloadUrl?.lastOrNull { !it.url.isNullOrEmpty() }?.url ?: return
        val p = obtainPlayer(context)
        val id = song.id ?: nowPlayingId
        if (id != null) {
            nowPlayingId = id
            val index = queue?.indexOf(id) ?: -1
            if (index >= 0) queueIndex = index
        }
        p.setMediaItem(
            MediaItem.Builder().setUri(Uri.parse(url)).setMediaId(id ?: url)
                .setMediaMetadata(MediaMetadata.Builder().setTitle(title).setArtist(artist).build())
                .build()
        )
        p.setPlaybackSpeed(playbackSpeed)
        p.prepare()
        p.play()
    }

    /**
     * Moves queueIndex by delta (shuffled: to another random entry) and returns that song's id,
     * or null at either end of the queue unless wrap is set.
     */
    @JvmStatic
    fun skip(delta: Int, wrap: Boolean): String? {
        val q = queue ?: return null
        if (q.isEmpty()) return null
        val size = q.size
        val current = q.indexOf(nowPlayingId ?: "").takeIf { it >= 0 } ?: queueIndex.coerceIn(0, size - 1)
        var next = if (player?.shuffleModeEnabled == true && size > 1) {
            (current + 1 + Random.nextInt(size - 1)) % size
        } else {
            current + delta
        }
        if (next < 0 || next >= size) {
            if (!wrap) return null
            next = (next % size + size) % size
        }
        queueIndex = next
        return q[next]
    }

    @JvmStatic
    fun next(): String? = skip(1, true)

    @JvmStatic
    fun previous(): String? = skip(-1, true)

    // Plays a song by id without a screen: the cached response, else the songs API.
    @JvmStatic
    fun playId(context: Context, id: String) {
        val cached = AppInitializer.getInstance(context).getCachedResponse(id)
        if (cached != null) {
            playResponse(context, cached, id)
            return
        }
        ApiClient(context).fetch(id, null, object : SearchResultCallback {
            override fun onSuccess(json: String, headers: HashMap<*, *>?) {
                val resp = try { gson.fromJson(json, SongResponse::class.java) } catch (e: Exception) { null } ?: return
                AppInitializer.getInstance(context).putCache(id, json)
                Handler(Looper.getMainLooper()).post { playResponse(context, resp, id) }
            }

            override fun onFailure(message: String?) {
            }
        })
    }

    private fun playResponse(context: Context, resp: SongResponse, id: String) {
        val song = resp.data?.getOrNull(0) ?: return
        lastSongResponse = resp
        updateMetadata(
            song.image?.getOrNull(1)?.url ?: song.image?.lastOrNull()?.url ?: "",
            song.name(),
            song.artists?.primary?.firstOrNull()?.name() ?: "",
            song.id ?: id
        )
        prepareSong(song, context)
    }

    // Forgets what was playing.
    @JvmStatic
    fun clearState() {
        currentSong = null
        currentTrackTitle = null
        artist = null
        nowPlayingId = null
        nowPlayingCover = null
    }

    @JvmStatic
    fun release() {
        player?.release()
        player = null
    }
}
