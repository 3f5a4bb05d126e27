/*
 * Shows the now-playing screen for one song. It reads a song id from the launching intent and
 * resolves it to a SongResponse, either from a cache or a network request. It then binds the
 * title, artist, album header and cover art, and starts playback through the shared PlayerHolder
 * when that song is not already loaded. While resumed it binds to MusicService and leaves a weak
 * back-reference in the service. Two main-looper handlers keep reposting runnables that refresh
 * the seekbar, lyrics position and control icons; pause, stop and destroy cancel them.
 * PlayerHolder holds the player, queue and now-playing metadata, and the screen falls back to its
 * own coverUrl, currentSongId, currentResponse and artists fields when those are blank.
 */
package dev.welretro.uranophilelab.activities

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import dev.welretro.uranophilelab.R
import dev.welretro.uranophilelab.model.EqPresets
import dev.welretro.uranophilelab.model.history.SongHistoryItem
import dev.welretro.uranophilelab.records.SongResponse
import dev.welretro.uranophilelab.services.MusicService
import dev.welretro.uranophilelab.utils.customview.AnimatedEqualizerView
import dev.welretro.uranophilelab.utils.customview.BottomSheetItemView
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActionRouter
import unnamed.ActivityContext
import unnamed.ActivityMusicOverviewBinding
import unnamed.ApiClient
import unnamed.ClickAction
import unnamed.CoverLoadListener
import unnamed.DownloadCounter
import unnamed.EqSettings
import unnamed.GestureListener
import unnamed.LyricsSync
import unnamed.MultiCallback
import unnamed.MusicBinder
import unnamed.NowPlayingInfo
import unnamed.PendingAction
import unnamed.PermissionCallback
import unnamed.PickContract
import unnamed.PlaybackListener
import unnamed.PlayerHolder
import unnamed.RecyclerRefreshRunnable
import unnamed.RecyclerTouchListener
import unnamed.AppInitializer as SearchRepository
import unnamed.SeekBarChangeListener
import unnamed.SleepTimer
import unnamed.SongLoadCallback
import unnamed.TapListener
import unnamed.TouchListener

class MusicOverviewActivity : ActivityContext(), PlaybackListener, ServiceConnection {
    /**
     * Null until onCreate finishes binding the views, and null again after onDestroy; most methods
     * return early when it is null, so late callbacks do nothing.
     */
    var binding: ActivityMusicOverviewBinding? = null
    var musicService: MusicService? = null
    /**
     * Null means details have not been loaded for the current song; bindSongResponse reloads
     * details whenever this is null, even for the same id.
     */
    var lyrics: List<Any>? = null
    var lyricsSync: LyricsSync? = null
    var lyricsRecycler: RecyclerView? = null
    /**
     * Id of the last song handed to loadSongDetails. bindSongResponse and refreshPlayerState
     * compare it with the song they hold so the details are not fetched twice for the same song.
     */
    var lastLoadedId: String? = null
    /**
     * While true, updateSeekbar and refreshPlayerState leave the seekbar progress and elapsed text
     * alone, so they do not fight a drag in progress; the lyrics sync and buffer bar still update.
     */
    var seeking = false
    var lastSeekTime = 0L
    var lastUpdateTime = 0L
    @JvmField var songLoader: PermissionCallback? = null
    var currentResponse: SongResponse? = null
    /**
     * Link appended to the share text; stays empty until a song is bound, and refreshPlayerState
     * keeps the old value when the song has no url.
     */
    var songUrl = ""
    var lastCoverUrl: String? = null
    val logTag = "MusicOverviewActivity"
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Id taken from the intent, or restored from PlayerHolder.nowPlayingId by refreshPlayerState;
     * used as the fallback whenever a song carries no id of its own.
     */
    var currentSongId = ""
    /**
     * Cover chosen by bindSongResponse (the second image entry) or restored from PlayerHolder;
     * "<shimmer>" is treated everywhere as no cover.
     */
    var coverUrl = ""

    // Activity result launcher
    val resultLauncher = registerForResult(MultiCallback(17, this), PickContract())
    /**
     * Replaced as a whole rather than edited, with null entries filtered out; the first entry
     * feeds history items and the artist fallback in buildNowPlayingInfo.
     */
    var artists: ArrayList<SongResponse.Artist> = ArrayList()

    /**
     * Posted on mainHandler at the end of updateSeekbar and removed in onPause and onStop, which
     * stops that polling while the screen is not visible.
     */
    val seekbarUpdater: RecyclerRefreshRunnable = RecyclerRefreshRunnable(this, 0)
    /**
     * A second main-looper handler, so the one-second control refresh can be cancelled without
     * touching the seekbar posts and vice versa.
     */
    val refreshHandler = Handler(Looper.getMainLooper())

    /**
     * Called when [onResume] is executed
     */
    override fun onResume() {
        super.onResume()
        // Binding again on every resume pairs with the unbind in onPause; BIND_AUTO_CREATE starts
        // the service if it is not already running, and onServiceConnected arrives later.
        bindService(Intent(this, MusicService::class.java), this, BIND_AUTO_CREATE)
        updateFavoriteIcon()

        // With no player there is nothing to show, so neither refresh loop is started from here.
        if (PlayerHolder.player != null) {
            refreshPlayerState()
            updateSeekbar()
        }
    }

    /**
     * Called when [onStop] is executed
     */
    override fun onStop() {
        super.onStop()
        // Same cancellation as onPause; neither handler loop survives the screen leaving the
        // foreground.
        mainHandler.removeCallbacks(seekbarUpdater)
        refreshHandler.removeCallbacks(uiUpdater)
    }

    /**
     * Overrides onPause() – called just before the activity moves to the
     * background (for example, when another activity comes to the foreground).
     *
     * - Removes all scheduled seekbar updates and any pending runnables
     * - Detaches from and unbinds the music service
     */
    override fun onPause() {
        super.onPause()
        mainHandler.removeCallbacks(seekbarUpdater)
        refreshHandler.removeCallbacks(uiUpdater)
        // Clearing the back-reference before unbinding leaves the service with no path to this
        // paused activity.
        musicService?.overviewRef = null
        // unbindService throws IllegalArgumentException when the connection is not bound, for
        // example if the bind never succeeded; the exception is logged so pause completes.
        try {
            unbindService(this)
        } catch (e: Exception) {
            Log.e(logTag, "Error unbinding service", e)
        }
    }

    override fun onServiceConnected(
        name: ComponentName,
        binder: IBinder
    ) {
        // The cast requires the service to return a MusicBinder from onBind; any other binder
        // throws ClassCastException here.
        musicService = (binder as MusicBinder).service
        // A WeakReference lets the activity be garbage collected even if the service outlives it.
        musicService?.overviewRef = WeakReference( this@MusicOverviewActivity)
        Log.i(logTag, "onServiceConnected: ")
    }

    override fun onServiceDisconnected(name: ComponentName) {
        Log.e(logTag, "onServiceDisconnected: ")
        musicService = null
    }

    /**
     * Called when [onDestroy] is executed
     */
    override fun onDestroy() {
        // Cleanup runs before super.onDestroy. Passing null to removeCallbacksAndMessages clears
        // every post on both handlers, not just the two updaters. binding is nulled last, so any
        // late callback hits the binding == null guards.
        musicService?.overviewRef = null
        musicService = null
        mainHandler.removeCallbacksAndMessages(null)
        refreshHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        binding = null
    }

    /**
     * Called when a new Intent is delivered to this activity.
     * Updates the activity's intent and then loads the song from the new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // loadSongFromIntent reads the activity's intent property, so without setIntent it would
        // reload the song from the original launch intent.
        setIntent(intent)
        loadSongFromIntent()
    }

    /**
     * Resets the lyrics view and loads the details of the given song in the background.
     */
    fun loadSongDetails(song: SongResponse.Song) {
        // Details are loaded into views, so nothing is done once the screen is going away.
        if (isFinishing || isDestroyed || binding == null) return

        // Recorded before the fetch starts, so a repeated bind of the same song skips a second
        // fetch as long as lyrics is not null.
        lastLoadedId = song.id ?: currentSongId

        // Whether the lyrics were shown before the reset
        val showLyricsText = binding?.lyricsRecycler?.visibility == View.VISIBLE

        // Resets to the cover view and drops lyrics state; with lyricsSync null, updateSeekbar's
        // lyric sync does nothing until new details arrive.
        binding!!.lyricsRecycler.visibility = View.GONE
        binding!!.coverImageCard.visibility = View.VISIBLE
        lyrics = null
        lyricsSync = null
        lyricsRecycler = null

        // -1 stands for a missing duration once it is passed on to fetchSongDetails.
        val duration = song.duration?.toInt() ?: -1

        // Uses the first primary artist's name, or an empty string when the list is missing or
        // empty.
        val artist = if (song.artists?.primary?.isNotEmpty() == true) {
            song.artists!!.primary!![0]?.name() ?: ""
        } else {
            ""
        }
        // Fetch song details off the main thread
        lifecycleScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher inside lifecycleScope, so the work is cancelled when the
            // activity is destroyed. showLyricsText passes on whether lyrics were visible before
            // the reset.
            fetchSongDetails(song, artist, duration, this@MusicOverviewActivity, showLyricsText)
        }

    }

    /**
     * Builds a title/artist/cover triple for the song being played by walking a priority chain for
     * each value and taking the first non-blank source. For example, if PlayerHolder's cover is
     * "<shimmer>" and coverUrl is blank, the last image of PlayerHolder.lastSongResponse's first
     * song is used.
     */
    fun buildNowPlayingInfo(): NowPlayingInfo {
        // The first song of the shared last response is a fallback for all three values; getOrNull
        // keeps an empty data list from throwing.
        val resp = PlayerHolder.lastSongResponse
        val songFromResp =
            resp?.data?.getOrNull(0)
        // Helper to build image from song if available
        fun imageFromSong(s: SongResponse.Song?): String =
            s?.image?.lastOrNull()?.url ?: ""


        // --- COVER IMAGE (cover URL) ---
        val rawCover = when {
            // 1) From PlayerHolder
            !PlayerHolder.nowPlayingCover.isNullOrBlank() &&
                    PlayerHolder.nowPlayingCover != "<shimmer>" -> PlayerHolder.nowPlayingCover!!

            // 2) From current cover URL on this screen
            coverUrl.isNotBlank() &&
                    coverUrl != "<shimmer>" -> coverUrl

            // 3) From last SongResponse in PlayerHolder
            songFromResp?.image?.isNotEmpty() == true -> imageFromSong(songFromResp)

            // 4) From local currentResponse (this screen)
            currentResponse?.data?.isNotEmpty() == true -> {
                // Reached only when PlayerHolder's cover, this screen's coverUrl and the shared
                // response's images are all missing. Images here are read from the end of the
                // list, while bindSongResponse picks index 1.
                val s = currentResponse?.data?.getOrNull(0)
                imageFromSong(s)
            }

            else -> ""
        }

        // --- TITLE ---
        val rawTitle = when {
            // 1) From UI (what user sees)
            !binding?.title?.text.isNullOrBlank() &&
                    binding?.title?.text != "loading..." -> binding!!.title.text.toString()

            // 2) From PlayerHolder
            !PlayerHolder.title.isNullOrBlank() -> PlayerHolder.title!!

            // 3) From SongResponse in PlayerHolder
            songFromResp != null -> songFromResp.name()

            // 4) From local currentResponse
            currentResponse?.data?.isNotEmpty() == true ->
                currentResponse!!.data!![0].name()

            else -> "Unknown Track"
        }

        // --- ARTIST ---
        val rawArtist = when {
            // 1) From PlayerHolder
            !PlayerHolder.artist.isNullOrBlank() -> PlayerHolder.artist!!

            // 2) From UI description
            !binding?.description?.text.isNullOrBlank() ->
                binding!!.description.text.toString()

            // 3) From SongResponse in PlayerHolder
            songFromResp?.artists?.primary?.isNotEmpty() == true ->
                songFromResp.artists!!.primary!![0].name()

            // 4) From this screen’s artists list
            artists.isNotEmpty() -> artists[0].name()

            else -> ""
        }

        // Title prefers the on-screen text unless it is the literal "loading..." placeholder,
        // while artist prefers PlayerHolder before the screen. Example: title view shows
        // "loading..." and PlayerHolder.title is "X", so the title is "X"; with every source empty
        // the result is ("Unknown Track", "", "").
        return NowPlayingInfo(
            rawTitle,
            rawArtist,
            rawCover
        )

    }

    /**
     * Static helpers; bindSongResponse takes the activity explicitly and writes its public fields
     * directly.
     */
    companion object {
        // Binds a song response to the screen and starts playback if needed
        @JvmStatic
        fun bindSongResponse(activity: MusicOverviewActivity, response: SongResponse) {
            // A response that arrives after the screen closed is dropped without touching
            // PlayerHolder.
            if (activity.isFinishing || activity.isDestroyed || activity.binding == null) return

            activity.currentResponse = response
            val previousResponse: SongResponse? = PlayerHolder.lastSongResponse
            // Storing the response in PlayerHolder lets refreshPlayerState and buildNowPlayingInfo
            // recover this song after the screen is recreated.
            PlayerHolder.lastSongResponse = response

            // Only the first song is used; null or empty data leaves the views unchanged, though
            // both cached responses were already replaced.
            response.data?.let { songs ->
                songs.getOrNull(0)?.let { song ->
                    // Extract artist name
                    val artistName = song.artists?.primary?.firstOrNull()?.name()

                    // Extract album name
                    val albumName = song.album?.name()

                    // Update UI
                    activity.binding!!.title.text = song.name()
                    activity.binding!!.description.text =
                        artistName?.takeIf { it.isNotEmpty() } ?: song.copyright?.takeIf { it.isNotEmpty() } ?: ""
                    // Selected state is what lets a TextView with marquee ellipsizing scroll its
                    // text.
                    activity.binding!!.title.isSelected = true
                    activity.binding!!.description.isSelected = true
                    activity.binding!!.headerTitle.isSelected = true
                    // Album name when non-empty, else the artist name, which is taken even when
                    // empty, and the app name only when both are null. Example: album "" and
                    // artist "A" gives "A".
                    activity.binding!!.headerTitle.text =
                            // Set header title to album name if available, otherwise fallback to app name
                        albumName?.takeIf { it.isNotEmpty() } ?: artistName
                        ?: activity.getString(R.string.app_name)
                    activity.binding!!.headerTitle.isSelected = true

                    // Set cover image URL
                    activity.coverUrl =
                        song.image?.takeIf { it.isNotEmpty() }?.getOrNull(1)?.url.orEmpty()

                    // Store song URL
                    activity.songUrl = song.url.orEmpty()

                    // Load cover art
                    if (activity.coverUrl.isNotEmpty()) {
                        // With fewer than two images coverUrl is "" and the current cover stays;
                        // loadCoverArt also skips a URL equal to the last one loaded.
                        activity.loadCoverArt(activity.coverUrl)
                    }
                    song.downloadUrl

                    // Nulls are dropped, so index 0 is always a real artist when the list is
                    // non-empty.
                    activity.artists = ArrayList(song.artists?.primary?.filterNotNull().orEmpty())

                    val artistNameHistory = if (activity.artists.size > 0) activity.artists[0].name() else ""
                    // A history entry is added on every bind, including binds from a cached
                    // response, using the same cover chosen above.
                    SearchRepository.getInstance(activity).addHistory(
                        SongHistoryItem(
                            song.id ?: activity.currentSongId,
                            song.name(),
                            artistNameHistory,
                            activity.coverUrl
                        )
                    )

                    // Called after the song is bound; it prefers PlayerHolder.nowPlayingId when
                    // that is set.
                    activity.updateFavoriteIcon()

                    // Start playback if not already playing the same song
                    val targetId = song.id ?: activity.currentSongId
                    val existingPlayer = PlayerHolder.player
                    // Playback is (re)started when the player holds a different song id, no player
                    // exists, or the player is idle. Example: nowPlayingId "a", currentSongId "a",
                    // state buffering means no restart; the same ids with STATE_IDLE means prepare
                    // again. The check uses currentSongId, not targetId.
                    if (PlayerHolder.nowPlayingId != activity.currentSongId ||
                        existingPlayer == null || existingPlayer.playbackState == Player.STATE_IDLE
                    ) {
                        // Build metadata using UI values
                        PlayerHolder.updateMetadata(
                            activity.coverUrl,
                            activity.binding!!.title.text.toString(),
                            activity.binding!!.description.text.toString(),
                            activity.currentSongId
                        )


                        // Metadata is written from the title and description just set on the views
                        // before the song is prepared.
                        PlayerHolder.prepareSong(song, activity)
                    }

                    // Load song details
                    if (activity.lastLoadedId != targetId || activity.lyrics == null) {
                        // Details reload when the bound song differs from the last loaded one or
                        // its lyrics were never set.
                        activity.loadSongDetails(song)
                    }
                    // A player made by prepareSong has no refresh loops yet, and the bound service
                    // does not follow it yet; each refresh call keeps one post.
                    activity.refreshPlayerState()
                    activity.updateSeekbar()
                    activity.musicService?.updateNotification()
                }
            }
        }


        // Update menu item titles
        @JvmStatic
        fun updateMenuTitles(
            speedItem: BottomSheetItemView?,
            sleepItem: BottomSheetItemView?,
            eqItem: BottomSheetItemView?
        ) {
            // Only exactly 1.0f shows "(Normal)"; for example 1.5f gives "Playback Speed (1.5x)".
            // Null items are skipped, so callers can refresh just some rows.
            val currentSpeed = PlayerHolder.playbackSpeed
            val speedText = if (currentSpeed == 1.0f) "1.0x (Normal)" else "${currentSpeed}x"
            speedItem?.titleTextView?.text = "Playback Speed ($speedText)"

            val currentSleepTimer = SleepTimer.formatRemainingTime()
            sleepItem?.titleTextView?.text = "Sleep Timer ($currentSleepTimer)"

            // An id that matches no preset, or a preset without a name, is shown as "Custom".
            val eqPreset = EqPresets.getPresetById(EqSettings.presetId)
            val presetName = if (eqPreset?.name != null) eqPreset.name else "Custom"
            
            // When the equalizer is disabled the preset is not shown; enabled with a named preset
            // "Rock" gives "Equalizer (On • Rock)".
            val currentEq = if (EqSettings.enabled) {
                "On • $presetName"
            } else {
                "Off"
            }

            eqItem?.titleTextView?.text = "Equalizer ($currentEq)"
        }

        /**
         * Keeps the hue of baseColor. Saturation is scaled by saturationScale and clamped to
         * 0.05–0.4, and value is replaced by brightness clamped to 0.85–1.0, so results are always
         * light, muted tints. Example: saturation 0.8 with saturationScale 0.5 gives 0.4, and
         * brightness 0.5 becomes 0.85.
         */
        @JvmStatic
        fun blendColor(
            saturationScale: Float,
            brightness: Float,
            baseColor: Int
        ): Int {
            val hsv = FloatArray(3)
            Color.colorToHSV(baseColor, hsv) // Convert base color to H,S,V
            hsv[1] =
                (hsv[1] * saturationScale).coerceIn(0.05f, 0.4f)
            hsv[2] = brightness.coerceIn(0.85f, 1.0f)
            return Color.HSVToColor(hsv)
        }

        // Formats a position in milliseconds as mm:ss
        fun formatTime(millis: Long): String {
            // Integer division truncates, and minutes do not wrap into hours: 125999 ms gives 125
            // s, "02:05", and 3725000 ms gives "62:05".
            val totalSeconds = millis / 1000
            return String.format(Locale.getDefault(), "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
        }
    }

    /**
     * Updates the favorite icon based on whether the song is in favorites.
     */
    fun updateFavoriteIcon() {
        // The playing song's id wins over the screen's own id, so the heart reflects what is
        // actually playing even when the intent named another song.
        val targetId = if (!PlayerHolder.nowPlayingId.isNullOrEmpty()) {
            PlayerHolder.nowPlayingId
        } else {
            currentSongId
        }

        // With no id there is nothing to look up, so the icon keeps its previous state.
        if (targetId.isNullOrEmpty() || binding == null) return

        val isFav = SearchRepository.getInstance(this).isFavorite(targetId)
        if (isFav) {
            binding?.favoriteIcon?.setImageResource(R.drawable.favorite_24px)
            binding?.favoriteIcon?.imageTintList =
                ColorStateList.valueOf(resources.getColor(R.color.red, theme))
        } else {
            binding?.favoriteIcon?.setImageResource(R.drawable.favorite_outline_24px)
            binding?.favoriteIcon?.imageTintList =
                ColorStateList.valueOf(resources.getColor(R.color.text_light, theme))
        }
    }


    /**
     * One tick of the seekbar poll. It writes progress as a percent of duration, syncs lyrics to
     * the position, then posts seekbarUpdater again. Removing the pending post first keeps exactly
     * one post queued however often this is called.
     */
    fun updateSeekbar() {
        // Remove any pending callbacks to prevent duplicates
        mainHandler.removeCallbacks(seekbarUpdater)

        // Returning here after the removal above ends the loop for a closing screen.
        if (isFinishing || isDestroyed || binding == null) {
            return  // Exit early if the activity is finishing or destroyed
        }

        try {
            val player: Player? = PlayerHolder.player
            if (player == null) {
                Log.e(logTag, "Player is null in updateSeekbar")
                // This return also skips the rescheduling below, so with no player the loop stops
                // until updateSeekbar is called again.
                return
            }

            // Media3 reports an unknown duration as a negative constant, which the duration > 0
            // test filters out along with zero.
            val duration = player.duration
            val currentPosition = player.currentPosition

            if (duration > 0) {
                // Progress is a percent of duration: position 45000 ms of 180000 ms gives 25; the
                // clamp handles a position reported past the duration.
                if (!seeking) {
                    // Calculate seekbar progress as a percentage
                    val progress = ((currentPosition.toFloat() / duration * 100).toInt()).coerceIn(
                        0,
                        100
                    )
                    binding?.seekbar?.progress = progress
                    binding?.elapsedDuration?.text = formatTime(currentPosition)
                }

                // Sync lyrics with the current playback position
                lyricsSync?.syncTo(currentPosition, lyricsRecycler)
            }
        } catch (e: Exception) {
            // Any failure while reading the player is only logged; the rescheduling below still
            // runs.
            Log.e(logTag, "Exception in updateSeekbar", e)
        }

        // Re-schedule the update if the activity is still active
        if (!isFinishing && !isDestroyed) {
            // Polls every 250 ms while playing so the bar and lyrics move smoothly, and every 1000
            // ms when paused.
            val player: Player? = PlayerHolder.player
            mainHandler.postDelayed(seekbarUpdater, if (player != null && player.isPlaying()) 250L else 1000L)
        }
    }

    /**
     * Posted on refreshHandler by refreshPlayerState once a second while a player exists.
     */
    val uiUpdater: RecyclerRefreshRunnable = RecyclerRefreshRunnable(this, 3)

    /**
     * Refreshes the player state when returning to the activity.
     * Updates UI elements and restores song data if needed.
     */
    fun refreshPlayerState() {
        // Redraws the whole screen from PlayerHolder and restarts the once-a-second refresh. It
        // also shows the shuffle icon only when the queue holds more than one id. The pending post
        // is removed first so only one refresh stays queued.
        refreshHandler.removeCallbacks(uiUpdater)

        if (isFinishing || isDestroyed || binding == null) return

        // 1. Recover metadata stored in PlayerHolder
        val storedCover = PlayerHolder.nowPlayingCover
        // Blank values and the "<shimmer>" marker never overwrite a real cover URL.
        if (!storedCover.isNullOrEmpty() && !storedCover.isBlank() && storedCover != "<shimmer>") {
            coverUrl = storedCover
        }

        val storedId = PlayerHolder.nowPlayingId
        if (!storedId.isNullOrEmpty() && !storedId.isBlank()) {
            currentSongId = storedId
        }

        // 2. Recover SongResponse from PlayerHolder
        val song: SongResponse.Song? = PlayerHolder.lastSongResponse?.data?.getOrNull(0)

        // Restores the response, url and artists from PlayerHolder only when it holds a song;
        // otherwise the screen's own values stay.
        if (song != null) {
            currentResponse = PlayerHolder.lastSongResponse // Update local cache
            songUrl = song.url ?: songUrl

            // Update Artists list
            val primaryArtists = song.artists?.primary
            // A song with no primary artist list keeps the previous artists.
            artists = if (primaryArtists != null) ArrayList(primaryArtists.filterNotNull()) else artists
        }

        // 3. Update UI Elements

        // Shuffle Visibility
        binding?.let { b ->
            b.shuffleIcon.visibility =
                if ((PlayerHolder.queue?.size ?: 0) > 1) View.VISIBLE else View.INVISIBLE
        }

        // Favorites
        updateFavoriteIcon()

        // Title (Only update if changed to avoid flickering)
        val currentTitle = binding?.title?.text ?: ""
        val targetTitle = PlayerHolder.title

        // The cover is reloaded only when the title text changes, which avoids reloading it on
        // every one-second tick.
        if (currentTitle.toString() != targetTitle) {
            binding?.title?.text = PlayerHolder.title
            loadCoverArt(PlayerHolder.nowPlayingCover) // Reload cover only if title changed
        }

        // 4. Recover Details (Lyrics/Specs) 
        // If we have a song object but haven't loaded details for it yet
        if (song != null && storedId != null && !storedId.isBlank()) {
                // Compares the stored now-playing id, not song.id, with lastLoadedId; a mismatch
                // triggers a fresh details load, which also resets the lyrics view.
                if (lastLoadedId != storedId) {
                    loadSongDetails(song)
                }
        }

        // Artist
        val currentArtist = binding?.description?.text?.toString()
        val targetArtist = PlayerHolder.artist
        // Written only on change, like the title, so the marquee is not restarted every second.
        if (currentArtist != targetArtist) {
            binding?.description?.text = PlayerHolder.artist
        }

        // 5. Update Seekbar & Controls
        val player = PlayerHolder.player
        // Everything below, including rescheduling, needs a player; with none the refresh loop
        // stops.
        if (player != null) {
            // Seekbar Duration & Position
            val duration = player.duration
            if (duration > 0) {
                if (!seeking) {
                    val progress =
                        ((player.currentPosition.toFloat() / player.duration * 100).toInt()).coerceIn(
                            0,
                            100
                        )
                    binding?.seekbar?.progress = progress
                    binding?.elapsedDuration?.text = formatTime(player.currentPosition)
                }

                // Secondary progress (Buffer)
                val buffered = ((player.bufferedPosition.toFloat() / player.duration * 100).toInt())
                    .coerceIn(0, 100)
                // Secondary progress shows the buffered share, for example 90000 ms buffered of
                // 180000 ms gives 50.
                binding?.seekbar?.secondaryProgress = buffered
                binding?.totalDuration?.text = formatTime(player.duration)
            } else {
                if (!seeking) {
                    binding?.seekbar?.progress = 0
                    binding?.elapsedDuration?.text = "00:00"
                }
                binding?.seekbar?.secondaryProgress = 0
                binding?.totalDuration?.text = "00:00"
            }

            // Play/Pause
            val isPlaying = player.isPlaying
            if (isPlaying) {
                binding?.playPauseIcon?.setImageResource(R.drawable.baseline_pause_24)
            } else {
                binding?.playPauseIcon?.setImageResource(R.drawable.play_arrow_24px)
            }

            // Equalizer Visuals
            binding?.nowPlayingEqualizer?.visibility = if (isPlaying) View.VISIBLE else View.GONE


            // The equalizer animation runs only while playing, matching its visibility just above.
            binding?.nowPlayingEqualizer?.setAnimating(isPlaying)

            // Repeat Mode
            updateRepeatIcon()

            // Shuffle Mode
            val shuffle = player.shuffleModeEnabled
            if (shuffle) {
                binding?.shuffleIcon?.imageTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.spotify_green))
            } else {
                binding?.shuffleIcon?.imageTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.textSec))
            }

            // Schedule next update
            if (!isFinishing && !isDestroyed) {
                // The loop reposts itself once a second as long as a player exists and the
                // activity is alive.
                refreshHandler.postDelayed(uiUpdater, 1000)
            }
        }
    }

    /**
     * Handles back press action.
     *
     * @param view The clicked back button view.
     */
    @Suppress("UNUSED_PARAMETER")
    fun backPress(view: View) {
        // The View parameter only fits a click-handler signature; the call just closes the screen.
        finish()
    }

    /**
     * Inflates and binds the layout, wires every control to PlayerHolder or to action helpers,
     * then loads the song from the intent and draws the current player state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached; the view becomes the content through
        // setContentView below.
        val view = layoutInflater.inflate(R.layout.activity_music_overview, null, false)

        // Bind the layout's views; the id of the first missing required view is kept for the error
        var missingId = R.id.__play_pause_icon_bg
        // missingId is set before each lookup, so when a lookup fails it names the view that was
        // missing. Some views are only checked for presence and are not kept. The guideline result
        // is ignored, so it is not required.
        val newBinding = run bind@{
            if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.__play_pause_icon_bg) == null) return@bind null
            missingId = R.id.__toolbar
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.__toolbar) == null) return@bind null
            missingId = R.id.collapse_icon
            val collapseIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.collapse_icon) ?: return@bind null
            missingId = R.id.coverArtFrame
            val coverArtFrame = ViewBindings.findChildViewById<View>(view, R.id.coverArtFrame) ?: return@bind null
            missingId = R.id.coverImage
            val coverImage = ViewBindings.findChildViewById<ImageView>(view, R.id.coverImage) ?: return@bind null
            missingId = R.id.coverImageCard
            val coverImageCard =
                ViewBindings.findChildViewById<MaterialCardView>(view, R.id.coverImageCard) ?: return@bind null
            missingId = R.id.description
            val description = ViewBindings.findChildViewById<TextView>(view, R.id.description) ?: return@bind null
            missingId = R.id.elapsedDuration
            val elapsedDuration =
                ViewBindings.findChildViewById<TextView>(view, R.id.elapsedDuration) ?: return@bind null
            missingId = R.id.favorite_icon
            val favoriteIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.favorite_icon) ?: return@bind null
            ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_vertical_50)
            missingId = R.id.header_title
            val headerTitle = ViewBindings.findChildViewById<TextView>(view, R.id.header_title) ?: return@bind null
            missingId = R.id.lyrics_recycler
            val lyricsRecycler =
                ViewBindings.findChildViewById<RecyclerView>(view, R.id.lyrics_recycler) ?: return@bind null
            // The layout root must be a ConstraintLayout; it is passed twice because the binding
            // takes it both as root and as a named view.
            val root = view as ConstraintLayout
            missingId = R.id.more_icon
            val moreIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.more_icon) ?: return@bind null
            missingId = R.id.nextIcon
            val nextIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.nextIcon) ?: return@bind null
            missingId = R.id.now_playing_equalizer
            val nowPlayingEqualizer =
                ViewBindings.findChildViewById<AnimatedEqualizerView>(view, R.id.now_playing_equalizer)
                    ?: return@bind null
            missingId = R.id.play_pause_image
            val playPauseImage =
                ViewBindings.findChildViewById<ImageView>(view, R.id.play_pause_image) ?: return@bind null
            missingId = R.id.prevIcon
            val prevIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.prevIcon) ?: return@bind null
            missingId = R.id.queue_icon
            val queueIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.queue_icon) ?: return@bind null
            missingId = R.id.repeat_icon
            val repeatIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.repeat_icon) ?: return@bind null
            missingId = R.id.seekbar
            val seekbar = ViewBindings.findChildViewById<SeekBar>(view, R.id.seekbar) ?: return@bind null
            missingId = R.id.seekbarContainer
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.seekbarContainer) == null) return@bind null
            missingId = R.id.share_icon
            val shareIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.share_icon) ?: return@bind null
            missingId = R.id.shuffle_icon
            val shuffleIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.shuffle_icon) ?: return@bind null
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.title) ?: return@bind null
            missingId = R.id.totalDuration
            val totalDuration = ViewBindings.findChildViewById<TextView>(view, R.id.totalDuration) ?: return@bind null
            // Arguments must stay in the constructor's parameter order; the types alone would not
            // catch two swapped ImageViews.
            ActivityMusicOverviewBinding(
                root, collapseIcon, coverArtFrame, coverImage, coverImageCard,
                description, elapsedDuration, favoriteIcon, headerTitle, lyricsRecycler,
                root, moreIcon, nextIcon, nowPlayingEqualizer, playPauseImage,
                prevIcon, queueIcon, repeatIcon, seekbar, shareIcon,
                shuffleIcon, title, totalDuration
            )
        }
        if (newBinding == null) {
            // Fails fast with the resource name of the first missing view rather than failing
            // later on a null binding field.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        binding = newBinding
        setContentView(newBinding.root)
        // Enables marquee scrolling for the three text lines from the start.
        binding!!.title.isSelected = true
        binding!!.description.isSelected = true
        binding!!.headerTitle.isSelected = true

        // One action shared by taps on the cover and by the gesture detector
        val pendingAction = PendingAction(11, this)
        val coverTapAction = ActionRouter(this, 2, pendingAction)
        binding!!.coverImageCard.setOnClickListener(TapListener(coverTapAction, 0))
        binding!!.coverArtFrame.setOnClickListener(TapListener(coverTapAction, 1))
        val gestureDetector =
            GestureDetector(this, GestureListener(this, coverTapAction))
        // The frame gets both a click listener and a touch listener feeding the gesture detector.
        // The lyrics list feeds the same detector, so gestures over the lyrics reach the same
        // cover action.
        binding!!.coverArtFrame.setOnTouchListener(TouchListener(1, gestureDetector))
        binding!!.lyricsRecycler.addOnItemTouchListener(RecyclerTouchListener(1, gestureDetector))


        binding!!.queueIcon.setOnClickListener(ClickAction(this, 0))

        // Hide shuffle if queue is less than 2
        if ((PlayerHolder.queue?.size ?: 0) <= 1) {
            // INVISIBLE rather than GONE keeps the icon's layout space, so the other controls do
            // not shift when it reappears.
            binding!!.shuffleIcon.visibility = View.INVISIBLE
        }
        // Does nothing without a player. The icon is not changed here; refreshPlayerState sets it
        // from isPlaying on its next run.
        binding!!.playPauseIcon.setOnClickListener {

            val player: Player? = PlayerHolder.player
            if (player != null) {
                if (player.isPlaying) {
                    player.pause()
                } else {
                    player.play()
                }
            }
        }
        // A maximum of 100 matches the percent progress that updateSeekbar and refreshPlayerState
        // write.
        binding!!.seekbar.max = 100 // Set from 0 to 100

        val percent = DownloadCounter()
        percent.value = -1

        binding!!.seekbar.setOnSeekBarChangeListener(SeekBarChangeListener(this, percent))
        binding!!.nextIcon.setOnClickListener(ClickAction(this, 2))
        binding!!.prevIcon.setOnClickListener(ClickAction(this, 3))
        binding!!.repeatIcon.setOnClickListener {
            val player: Player? = PlayerHolder.player
            if (player == null) return@setOnClickListener
            // Media3 numbers OFF, ONE and ALL as 0, 1 and 2, so adding one modulo 3 cycles off,
            // one, all and back to off.
            player.repeatMode = (player.repeatMode + 1) % 3
            updateRepeatIcon()
        }


        binding!!.shuffleIcon.setOnClickListener {
            val player: Player? = PlayerHolder.player
            // With no player this is a no-op; refreshPlayerState then redraws the shuffle tint and
            // reschedules the refresh.
            player?.shuffleModeEnabled = !(player?.shuffleModeEnabled ?: false)
            refreshPlayerState()
        }

        binding?.favoriteIcon?.setOnClickListener {
            val songId = if (!PlayerHolder.nowPlayingId.isNullOrEmpty()) { PlayerHolder.nowPlayingId!! } else { currentSongId }
            // Skips an empty id and the literal "loading..." placeholder, so no placeholder ever
            // lands in favorites.
            if (songId.isNotEmpty() && songId != "loading...") {
                SearchRepository.getInstance(this).toggleFavorite(songId)
                updateFavoriteIcon()
            }
        }
        binding!!.shareIcon.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            // Uses the on-screen title and songUrl; before a song is bound the link part is empty.
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Check out this song!\n\n" +
                        "${binding!!.title.text}\n\n" +
                        songUrl
            )
            startActivity(Intent.createChooser(shareIntent, "Share"))
        }

        binding!!.collapseIcon.setOnClickListener { finish() }

        binding!!.moreIcon.setOnClickListener(ClickAction(this, 10))

        // Order matters. Loading first sets currentSongId and may bind a cached response at once;
        // refreshPlayerState then overlays PlayerHolder state and starts the one-second refresh.
        loadSongFromIntent()
        refreshPlayerState()
    }

    /**
     * Updates the repeat icon and its tint from the player's repeat mode.
     */
    fun updateRepeatIcon() {
        // Without a binding or a player the icon keeps its current look.
        val icon: ImageView = binding?.repeatIcon ?: return
        val player: Player? = PlayerHolder.player
        if (player == null) return
        val mode = player.repeatMode

        val color: Int
        // Off shows the plain icon in the secondary text color; one and all use the accent color,
        // with one also swapping in its own icon.
        when (mode) {
            Player.REPEAT_MODE_OFF -> {
                icon.setImageResource(R.drawable.repeat_24px)
                color = resources.getColor(R.color.textSec, theme)
            }

            Player.REPEAT_MODE_ONE -> {
                color = resources.getColor(R.color.spotify_green, theme)
                // If the repeat-one drawable cannot be set, the plain icon is used, keeping the
                // accent color.
                try {
                    icon.setImageResource(R.drawable.repeat_one_24px)
                } catch (e: Exception) {
                    Log.e(logTag, "Error setting repeat_one icon: ${e.message}")

                    // Fall back to the plain repeat icon
                    icon.setImageResource(R.drawable.repeat_24px)
                }
            }

            Player.REPEAT_MODE_ALL -> {
                icon.setImageResource(R.drawable.repeat_24px)
                color = resources.getColor(R.color.spotify_green, theme)
            }

            else -> {
                icon.setImageResource(R.drawable.repeat_24px)
                color = resources.getColor(R.color.textSec, theme)
            }
        }
        // The tint is applied once after the branch, so every mode assigns color exactly once.
        icon.imageTintList = ColorStateList.valueOf(color)
    }

    /**
     * Loads the cover art.
     * @param coverUrl The cover URL.
     */
    fun loadCoverArt(coverUrl: String?) {
        // Loads only a non-blank URL that is not "<shimmer>" and differs from lastCoverUrl;
        // recording it before the request starts makes repeat calls during a load do nothing.
        binding?.let { b ->
            if (coverUrl != null && !coverUrl.isBlank() && coverUrl != "<shimmer>" && coverUrl != lastCoverUrl) {
                lastCoverUrl = coverUrl
                val requestBuilder = Glide.with(this).asBitmap()
                    .load(Uri.parse(coverUrl))
                // Glide.with(this) ties the request to the activity lifecycle; the decoded bitmap
                // is handed to CoverLoadListener together with the binding.
                requestBuilder.into(CoverLoadListener(this@MusicOverviewActivity, b, 1))
            }
            // The current cover is kept when the new URL is empty, null or unchanged
        }
    }

    /**
     * Loads song from intent.
     */
    fun loadSongFromIntent() {
        val apiClient = ApiClient(this@MusicOverviewActivity)
        // Both reads use the same extras; the fallback supplies "" when the key is absent, which
        // then ends the load below.
        var songId = intent.getStringExtra("id")
        if (songId == null) {
            val extras = intent.extras
            songId = extras?.getString("id", "")
        }
        // An intent with no id leaves the screen and player as they are.
        if (songId.isNullOrEmpty()) return

        currentSongId = songId
        updateFavoriteIcon()

        // If this is the song already playing, sync the seekbar and play/pause icon with the player
        if (PlayerHolder.nowPlayingId == songId) {
            updateSeekbar()

            val player = PlayerHolder.player
            if (player != null && player.isPlaying) {
                binding!!.playPauseIcon.setImageResource(R.drawable.baseline_pause_24)
            } else {
                binding!!.playPauseIcon.setImageResource(R.drawable.play_arrow_24px)
            }
        }

        val callback = SongLoadCallback(this, 0, songId)

        // If explicit "clear", reset entire queue
        if (intent.getStringExtra("type") == "clear") {
            // A "clear" type replaces the queue with a list holding only this id; other types
            // leave the queue alone.
            PlayerHolder.queue = ArrayList<String>(
                java.util.Arrays.asList<String>(songId)
            )
        }

        // The prefix check is case-sensitive, and "http" also matches "https".
        val isWeb =
            songId.startsWith("http", false) || songId.startsWith("www", false)
        // Links containing that host are resolved by sending the whole link as the "link" query
        // parameter with no retries; the callback receives the result.
        if (isWeb && songId.contains("jiosaavn.com", false)) {
            val params = HashMap<String, String?>()
            params.put("link", songId)
            val req = apiClient.newRequest()
            req.params = params
            req.retryCount = 0
            req.execute("GET", "https://songs-api.example/api/songs", callback)

            // Such links never consult the cache. Other web links fall through and are treated as
            // ordinary ids.
            return
        }

        // Otherwise use the cached response or fetch the song
        val cached =
            SearchRepository.getInstance(this).getCachedResponse(songId)
        // A cached response is bound synchronously on this thread; otherwise the song is fetched
        // by id and the callback, holding songId, handles the reply.
        if (cached != null) {
            bindSongResponse(this, cached)
        } else {
            apiClient.fetch(songId, null, callback)
        }
    }
}
