/*
 * The now-playing screen against the songs and lyrics API stub, with the real ExoPlayer playing the
 * stub's 3-second WAV (time runs as the test advances the main looper's clock): opening a song by
 * id (and a second home card after the first), from the cached response and by link; the controls; the queue;
 * lyrics; the "more" sheet with its titles and the sleep timer; the bound service's notification
 * and the home-screen widget.
 */
package dev.welretro.uranophilelab.activities

import android.app.Dialog
import android.app.Notification
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.common.Player
import dev.welretro.uranophilelab.R
import dev.welretro.uranophilelab.TestStub
import dev.welretro.uranophilelab.services.MusicService
import dev.welretro.uranophilelab.utils.customview.BottomSheetItemView
import dev.welretro.uranophilelab.widgets.WidgetPlayerProvider
import org.junit.After
import org.junit.Before
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.SongsApiStub
import unnamed.AppInitializer
import unnamed.EqSettings
import unnamed.PlayerHolder
import unnamed.SleepTimer
import java.time.Duration

/**
 * All tests share one stub started for the class. Each test gets a hosted MusicService, and the
 * global player and settings are reset both before and after it. Time moves only when a helper
 * advances the main looper's clock, while the player's own thread is given real sleeps to keep up.
 */
@RunWith(RobolectricTestRunner::class)
class MusicOverviewActivityTest {
    companion object {
        /**
         * Set once in startStub and kept for every test in the class.
         */
        private lateinit var stub: SongsApiStub

        @BeforeClass @JvmStatic
        fun startStub() {
            stub = TestStub.start()
        }

        @AfterClass @JvmStatic
        fun stopStub() {
            TestStub.stop(stub)
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())
    private lateinit var service: MusicService

    @Before
    fun host() {
        // The hosted service is what the notification test reads: its overviewRef and its last
        // foreground notification.
        service = TestStub.host()
    }

    @Before
    @After
    fun reset() {
        // Player, queue, speed, sleep timer and equalizer live in process-wide objects, so each
        // test starts from no player, speed 1 and the equalizer off with preset 0. The menu-title
        // test expects exactly those starting labels.
        SleepTimer.cancelSleepTimer()
        PlayerHolder.release()
        PlayerHolder.clearState()
        PlayerHolder.queue = null
        PlayerHolder.playbackSpeed = 1f
        EqSettings.setPreset(app, 0)
        EqSettings.setEnabled(app, false)
    }

    /** Runs the main looper, 10 ms of clock at a time, until cond holds (at most ~10 s). */
    private fun waitFor(cond: () -> Boolean) {
        // Each round checks the condition, sleeps 10 ms of real time for the player's thread, then
        // advances the clock 10 ms; 500 rounds at most.
        repeat(500) {
            if (cond()) return
            Thread.sleep(10)
            looper.idleFor(Duration.ofMillis(10))
        }
        // A final check after the rounds, with the player's state in the failure message.
        assertTrue("timed out (player state ${PlayerHolder.player?.playbackState})", cond())
    }

    /** Lets ms of playback time pass, giving the player's thread real time to follow. */
    private fun play(ms: Long) = repeat((ms / 50).toInt()) {
        // Steps of 50 ms: play(1000) makes 20 steps, play(2900) makes 58, and anything under 50 ms
        // does nothing because the remainder is dropped.
        looper.idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }

    /**
     * The id extra can hold a song id or a song link, as openByLink shows.
     */
    private fun intent(id: String) = Intent(app, MusicOverviewActivity::class.java).putExtra("id", id)

    private fun open(id: String): ActivityController<MusicOverviewActivity> =
        Robolectric.buildActivity(MusicOverviewActivity::class.java, intent(id)).setup()

    /** Opens the song and waits until it plays. */
    private fun playing(id: String): MusicOverviewActivity = open(id).get().also {
        waitFor { PlayerHolder.nowPlayingId == id }
        untilPlaying()
    }

    /**
     * Waits until the song plays. The host's audio output counts written audio as played, so now
     * and then the 3-second song has run to its end before the test looks: it is played again.
     */
    private fun untilPlaying() {
        // READY and ENDED are both accepted, because the short song can already have finished by
        // the time the test looks.
        waitFor { PlayerHolder.player?.playbackState in setOf(Player.STATE_READY, Player.STATE_ENDED) }
        PlayerHolder.player!!.takeIf { it.playbackState == Player.STATE_ENDED }?.run { seekTo(0); play() }
        waitFor { PlayerHolder.player?.isPlaying == true }
    }

    private fun tint(view: android.widget.ImageView, color: Int) =
        assertEquals(app.getColor(color), view.imageTintList!!.defaultColor)

    /** The rows of the latest bottom sheet, by the start of their titles. */
    private fun row(title: String): BottomSheetItemView {
        // Depth-first search matching by the start of the title, so "Playback Speed" finds
        // "Playback Speed (1.0x (Normal))".
        fun find(v: View): BottomSheetItemView? = when {
            v is BottomSheetItemView && v.titleTextView!!.text.startsWith(title) -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Searches the latest dialog's decor view; the !! throws if no row matches.
        return find((ShadowDialog.getLatestDialog() as Dialog).window!!.decorView)!!
    }

    @Test
    fun openById_fetchesBindsCachesAndPlays() {
        val a = playing("s-lanterns")
        val b = a.binding!!
        assertEquals("Paper Lanterns", b.title.text.toString())
        assertEquals("Mira Vale", b.description.text.toString())
        assertEquals("Glass Harbour", b.headerTitle.text.toString())
        val store = AppInitializer.getInstance(a)
        // The fetched answer is cached under the song id, and the song becomes the newest history
        // entry.
        assertNotNull(store.getCachedResponse("s-lanterns"))
        assertEquals("s-lanterns", store.history[0].id)
        val player = PlayerHolder.player!!
        assertEquals(Player.STATE_READY, player.playbackState)
        val start = player.currentPosition
        play(1000)
        // The position follows the clock as far as the player's thread keeps up
        waitFor { player.currentPosition >= start + 800 }
        // The stub's 3-second WAV gives 3000 ms, shown as "00:03".
        assertEquals(3000L, player.duration)
        assertEquals("00:03", b.totalDuration.text.toString())
    }

    @Test
    fun aSecondHomeCardPlaysItsSongInsteadOfTheFirst() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Clears the start left over from the home screen's launch, so the next read returns the
        // card's intent.
        shadowOf(home).clearNextStartedActivities()
        TestStub.waitUntil("the home songs") { home.recommendedSongs.size > 1 }
        fun tap(i: Int): Intent {
            looper.idleFor(Duration.ofMillis(100))
            home.binding!!.popularSongsRecyclerView.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            return shadowOf(home).nextStartedActivity
        }
        val first = Robolectric.buildActivity(MusicOverviewActivity::class.java, tap(0)).setup()
        waitFor { PlayerHolder.nowPlayingId == home.recommendedSongs[0].id }
        untilPlaying()
        // A stays on (its end would move the queue on to B by itself)
        PlayerHolder.player!!.repeatMode = Player.REPEAT_MODE_ONE
        first.pause().stop().destroy()
        val song = home.recommendedSongs[1]
        // The second song is not cached yet, so the new screen has to fetch it rather than bind
        // from the cache.
        assertNull(AppInitializer.getInstance(app).getCachedResponse(song.id))
        val a = Robolectric.buildActivity(MusicOverviewActivity::class.java, tap(1)).setup().get()
        waitFor { PlayerHolder.player?.currentMediaItem?.mediaId == song.id }
        play(1100) // a refresh tick redraws the screen from what plays
        assertEquals(song.albumTitle, a.binding!!.title.text.toString())
        // The favourite icon must act on the second song, not on the first one that was playing
        // before.
        a.binding!!.favoriteIcon.performClick()
        assertTrue(AppInitializer.getInstance(app).isFavorite(song.id))
    }

    @Test
    fun openFromCachedResponse_bindsAtOnceWithoutAsking() {
        // The cache holds the raw JSON answer. The screen binds the title from name and the
        // description from the primary artist, with no request made.
        AppInitializer.getInstance(app).putCache(
            "c-1", """{"success":true,"data":[{"id":"c-1","name":"Cached Tune",
            "artists":{"primary":[{"id":"ar-x","name":"Cache Artist"}]}}]}"""
        )
        val b = open("c-1").get().binding!!
        assertEquals("Cached Tune", b.title.text.toString())
        assertEquals("Cache Artist", b.description.text.toString())
        assertEquals("c-1", PlayerHolder.nowPlayingId)
    }

    @Test
    fun openByLink_resolvesTheLink() {
        // The song shown and played is s-neon-gulls, the link's last path segment.
        val link = "https://www.jiosaavn.com/song/paper-lanterns/s-neon-gulls"
        val a = open(link).get()
        waitFor { a.binding!!.title.text.toString() == "Neon Gulls" }
        untilPlaying()
        // An unknown link is told to the user; the song playing goes on.
        open("https://www.jiosaavn.com/song/nothing/none")
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("Could not load the song") == true }
        assertEquals("s-neon-gulls", PlayerHolder.nowPlayingId)
    }

    @Test
    fun playPauseAndSeek() {
        val a = playing("s-lanterns")
        val b = a.binding!!
        val player = PlayerHolder.player!!
        b.playPauseIcon.performClick()
        looper.idle()
        assertFalse(player.isPlaying)
        // After the pause, the clock runs on so the player's thread can report its final position.
        // Another 500 ms must then leave that position unchanged.
        play(200) // the player's thread reports where it stopped
        val paused = player.currentPosition
        play(500)
        assertEquals(paused, player.currentPosition)
        b.playPauseIcon.performClick()
        waitFor { player.isPlaying }
        // Dragging to the middle shows its time and seeks there on release.
        val seek = shadowOf(b.seekbar).onSeekBarChangeListener
        seek.onStartTrackingTouch(b.seekbar)
        seek.onProgressChanged(b.seekbar, 50, true)
        assertEquals("00:01", b.elapsedDuration.text.toString())
        seek.onStopTrackingTouch(b.seekbar)
        assertFalse(a.seeking)
        waitFor { player.currentPosition in 1500..1700 }
    }

    @Test
    fun nextAndPreviousOverTheQueue_andAFinishedTrackMovesOn() {
        val controller = open("s-lanterns")
        val a = controller.get()
        untilPlaying()
        // The queue comes once the first song plays, so an early end on this host moves nothing on
        PlayerHolder.queue = mutableListOf("s-lanterns", "s-tidewalk", "s-neon-gulls")
        // Next opens the following queue entry as a new intent for this same screen.
        a.binding!!.nextIcon.performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(MusicOverviewActivity::class.java.name, next.component!!.className)
        assertEquals("s-tidewalk", next.getStringExtra("id"))
        // newIntent hands that intent to the existing activity, which rebinds for the new song.
        controller.newIntent(next)
        waitFor { a.binding!!.title.text.toString() == "Tidewalk" && PlayerHolder.nowPlayingId == "s-tidewalk" }
        a.binding!!.prevIcon.performClick()
        assertEquals("s-lanterns", shadowOf(a).nextStartedActivity.getStringExtra("id"))
        // Tidewalk plays to its end (3 s); the queue's next song follows.
        play(2900)
        waitFor { PlayerHolder.player!!.currentMediaItem?.mediaId == "s-neon-gulls" }
        // Past the last one, next wraps round to the first.
        a.binding!!.nextIcon.performClick()
        assertEquals("s-lanterns", shadowOf(a).nextStartedActivity.getStringExtra("id"))
    }

    @Test
    fun repeatCyclesAndShufflePicksAnotherSong() {
        // The queue is set before playing, so shuffle has other songs to choose from.
        PlayerHolder.queue = mutableListOf("s-lanterns", "s-tidewalk", "s-neon-gulls")
        val a = playing("s-lanterns")
        val b = a.binding!!
        val player = PlayerHolder.player!!
        // Each tap moves repeat on to the next mode, starting from off: ONE, ALL, then OFF. The
        // icon is green in either repeat mode and textSec when off.
        for (mode in listOf(Player.REPEAT_MODE_ONE, Player.REPEAT_MODE_ALL, Player.REPEAT_MODE_OFF)) {
            b.repeatIcon.performClick()
            assertEquals(mode, player.repeatMode)
            tint(b.repeatIcon, if (mode == Player.REPEAT_MODE_OFF) R.color.textSec else R.color.spotify_green)
        }
        assertEquals(View.VISIBLE, b.shuffleIcon.visibility)
        b.shuffleIcon.performClick()
        assertTrue(player.shuffleModeEnabled)
        tint(b.shuffleIcon, R.color.spotify_green)
        // With shuffle on, five taps on next never pick the song that is playing.
        repeat(5) {
            b.nextIcon.performClick()
            assertNotEquals("s-lanterns", shadowOf(a).nextStartedActivity.getStringExtra("id"))
        }
    }

    @Test
    fun favouriteToggles() {
        val a = playing("s-lanterns")
        val store = AppInitializer.getInstance(a)
        // Each tap flips the stored favourite, and the tint follows: red when it is a favourite,
        // text_light when it is not.
        a.binding!!.favoriteIcon.performClick()
        assertTrue(store.isFavorite("s-lanterns"))
        tint(a.binding!!.favoriteIcon, R.color.red)
        a.binding!!.favoriteIcon.performClick()
        assertFalse(store.isFavorite("s-lanterns"))
        tint(a.binding!!.favoriteIcon, R.color.text_light)
    }

    @Test
    fun shareSendsTitleAndLink() {
        val a = playing("s-lanterns")
        a.binding!!.shareIcon.performClick()
        // Share starts a chooser wrapping an ACTION_SEND whose text holds the title and songUrl.
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("Paper Lanterns") && text.contains(a.songUrl) && a.songUrl.startsWith("http"))
    }

    @Test
    fun lyricsChosenShownOnCoverTapAndSyncedToThePosition() {
        val a = open("s-neon-gulls").get()
        // Lyrics arrive after the song is fetched. Until then the list is null or empty.
        waitFor { !a.lyrics.isNullOrEmpty() }
        val lines = a.lyrics!!.map { (it as unnamed.LyricsLine).text }
        assertEquals("Neon gulls above the pier", lines[0])
        val b = a.binding!!
        // The lyrics are hidden at first; a cover tap shows them and hides the cover.
        assertEquals(View.GONE, b.lyricsRecycler.visibility)
        b.coverImageCard.performClick()
        assertEquals(View.VISIBLE, b.lyricsRecycler.visibility)
        assertEquals(View.GONE, b.coverImageCard.visibility)
        // The first line starts at 2 s: before it none is marked, after it the first one.
        untilPlaying()
        // The index is -1 before the first line's 2-second start, and 0 once the position passes
        // 2000 ms.
        assertEquals(-1, a.lyricsSync!!.currentIndex)
        play(2300)
        assertTrue(PlayerHolder.player!!.currentPosition >= 2000)
        assertEquals(0, a.lyricsSync!!.currentIndex)
    }

    @Test
    fun sleepTimerPausesAndReleasesThePlayer() {
        val a = playing("s-lanterns")
        val player = PlayerHolder.player!!
        // Repeat-one keeps the 3-second song looping, so the timer, not the song's end, is what
        // stops playback.
        player.repeatMode = Player.REPEAT_MODE_ONE
        a.binding!!.moreIcon.performClick()
        row("Sleep Timer").performClick()
        row("5 minutes").performClick()
        assertTrue(SleepTimer.sleepTimerActive)
        // The 5-minute timer is 300 s. 297 s pass here in one-second steps, and play(3000)
        // supplies the last 3 s once the song is playing again.
        repeat(297) { looper.idleFor(Duration.ofSeconds(1)) }
        waitFor { player.isPlaying }
        play(3000)
        assertFalse(SleepTimer.sleepTimerActive)
        assertFalse(player.playWhenReady)
        // When the timer fires, it also releases the player and clears what is playing.
        assertNull(PlayerHolder.player)
        assertNull(PlayerHolder.nowPlayingId)
        assertEquals("Sleep timer completed. Playback paused.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun menuTitlesFollowSpeedTimerAndEqualizer() {
        val a = playing("s-lanterns")
        a.binding!!.moreIcon.performClick()
        val speed = row("Playback Speed")
        val sleep = row("Sleep Timer")
        val eq = row("Equalizer")
        // The starting labels follow from the reset: speed 1, no timer, equalizer off.
        assertEquals("Playback Speed (1.0x (Normal))", speed.titleTextView!!.text.toString())
        assertEquals("Sleep Timer (Off)", sleep.titleTextView!!.text.toString())
        assertEquals("Equalizer (Off)", eq.titleTextView!!.text.toString())
        speed.performClick()
        row("1.5x").performClick()
        // The chosen speed is applied to the player as well as the title.
        assertEquals("Playback Speed (1.5x)", speed.titleTextView!!.text.toString())
        assertEquals(1.5f, PlayerHolder.player!!.playbackParameters.speed)
        sleep.performClick()
        row("15 minutes").performClick()
        // A 15-minute timer shows its remaining time as "15:00".
        assertEquals("Sleep Timer (15:00)", sleep.titleTextView!!.text.toString())
        eq.performClick()
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(R.id.eq_switch)
            .findViewById<View>(R.id.root).performClick()
        assertEquals("Equalizer (On • Flat)", eq.titleTextView!!.text.toString())
    }

    @Test
    fun queueSheetNamesTheSongsAndATapOpensOne() {
        PlayerHolder.queue = arrayListOf("s-lanterns", "s-tidewalk")
        val a = playing("s-lanterns")
        a.binding!!.queueIcon.performClick()
        // The row of the song playing is selected.
        assertTrue(row("Paper Lanterns").isSelected)
        // The second song has not been fetched, so its row is found by its id; a tap sets the
        // queue index and opens it.
        row("s-tidewalk").performClick()
        assertEquals(1, PlayerHolder.queueIndex)
        assertEquals("s-tidewalk", shadowOf(a).nextStartedActivity.getStringExtra("id"))
    }

    @Test
    fun equalizerPresetPickerStoresThePreset() {
        val a = playing("s-lanterns")
        a.binding!!.moreIcon.performClick()
        val eq = row("Equalizer")
        eq.performClick()
        row("Bass Boost").performClick()
        // Picking "Bass Boost" stores preset 1 and marks its row, but it does not turn the
        // equalizer on, so the title stays "Off".
        assertEquals(1, EqSettings.presetId)
        assertTrue(row("Bass Boost").isSelected)
        assertFalse(row("Flat").isSelected)
        assertEquals("Equalizer (Off)", eq.titleTextView!!.text.toString())
    }

    @Test
    fun downloadAsksForStorageThenSavesTheSong() {
        val a = playing("s-lanterns")
        a.binding!!.moreIcon.performClick()
        row("Download").performClick()
        val asked = shadowOf(a).lastRequestedPermission!!
        // An IntArray of zeros answers PERMISSION_GRANTED for every requested permission.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        waitFor { ShadowToast.getTextOfLatestToast() == "Downloaded Paper Lanterns" }
        // The download is written as downloads/<id>.json under the app's files directory.
        assertTrue(java.io.File(app.filesDir, "downloads/s-lanterns.json").exists())
    }

    @Test
    fun theWidgetFollowsTheSongPlaying() {
        val manager = AppWidgetManager.getInstance(app)
        // Creates a widget from the real provider and layout. Its title reads "Nothing playing"
        // until a song plays.
        val widget = shadowOf(manager).createWidget(WidgetPlayerProvider::class.java, R.layout.widget_player)
        fun shown() = shadowOf(manager).getViewFor(widget).findViewById<TextView>(R.id.widget_title).text.toString()
        assertEquals("Nothing playing", shown())
        val controller = open("s-lanterns")
        waitFor { shown() == "Paper Lanterns" }
        PlayerHolder.queue = mutableListOf("s-lanterns", "s-tidewalk")
        // Moving to the next queue entry updates the widget to the new title.
        controller.get().binding!!.nextIcon.performClick()
        controller.newIntent(shadowOf(controller.get()).nextStartedActivity)
        waitFor { shown() == "Tidewalk" }
    }

    @Test
    fun theBoundServiceShowsTheSongInItsNotification() {
        val a = open("s-lanterns").get()
        // Opening the screen binds it to the hosted service, which keeps a reference to this
        // activity.
        assertSame(a, service.overviewRef?.get())
        waitFor { PlayerHolder.nowPlayingId == "s-lanterns" && PlayerHolder.player != null }
        // The service's foreground notification carries the song's title and artist.
        val shown = shadowOf(service).lastForegroundNotification.extras
        assertEquals("Paper Lanterns", shown.getString(Notification.EXTRA_TITLE))
        assertEquals("Mira Vale", shown.getString(Notification.EXTRA_TEXT))
    }
}
