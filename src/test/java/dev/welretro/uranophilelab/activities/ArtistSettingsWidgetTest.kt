/*
 * The artist screen (from the songs API stub and from the cache), the settings screen (clear
 * cache, sleep-timer label, download format) and the now-playing widget.
 */
package dev.welretro.uranophilelab.activities

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import dev.welretro.uranophilelab.R
import dev.welretro.uranophilelab.TestStub
import dev.welretro.uranophilelab.model.BasicDataRecord
import dev.welretro.uranophilelab.widgets.WidgetPlayerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AppInitializer
import unnamed.CacheHelper
import unnamed.PlayerHolder
import unnamed.SleepTimer
import java.time.Duration

/**
 * Each test builds its screens with Robolectric and reads the app-wide store; only the first test
 * talks to the songs API stub, and it starts and stops the stub itself.
 */
@RunWith(RobolectricTestRunner::class)
class ArtistSettingsWidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks AppInitializer again instead of holding one instance.
     */
    private val store get() = AppInitializer.getInstance(app)

    /**
     * Opens the artist screen with its record passed as Gson JSON under "data"; only the id and
     * name are filled.
     */
    private fun artist(id: String) = Robolectric.buildActivity(
        ArtistProfileActivity::class.java,
        Intent(app, ArtistProfileActivity::class.java).putExtra("data", Gson().toJson(BasicDataRecord(id, "Mira Vale", "", "")))
    ).setup().get()

    private fun titles(list: RecyclerView): List<String> {
        // Measures and lays out the list at 1080 by 5000 pixels so its rows are bound; childCount
        // then counts only rows that fit in that height.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
    }

    @Test
    fun artistSongsComeFromTheStubThenFromTheCache() {
        val stub = TestStub.start()
        try {
            val act = artist("ar-mira")
            val list = act.findViewById<RecyclerView>(R.id.artist_songs)
            TestStub.waitUntil("songs") { list.adapter!!.itemCount > 0 }
            assertTrue(titles(list).contains("Paper Lanterns"))
            TestStub.waitUntil("cached") { store.getString("artistData://ar-mira") != null }
            list.getChildAt(0).performClick()
            val play = shadowOf(act).nextStartedActivity
            assertEquals(MusicOverviewActivity::class.java.name, play.component!!.className)
            // Tapping the first row fills the player queue and opens the player on the queue's
            // first id.
            assertEquals(PlayerHolder.queue!![0], play.getStringExtra("id"))
        } finally {
            stub.stop()
        }
        // the server is gone: the cached answer alone fills the screen
        val again = artist("ar-mira").findViewById<RecyclerView>(R.id.artist_songs)
        assertTrue(titles(again).contains("Paper Lanterns"))
        // Clears the API url properties the start left; the stub itself is already stopped.
        TestStub.stop(null)
    }

    @Test
    fun clearCacheEmptiesTheResponseAndMediaCachesAfterYes() {
        // Fills both caches first: a response under "s-x" and three bytes of audio committed to
        // the media cache under the key "audio".
        store.put("s-x", "{}")
        val media = CacheHelper.cache!!
        val hole = media.startReadWrite("audio", 0, 3)
        val file = media.startFile("audio", 0, 3).apply { writeBytes(byteArrayOf(1, 2, 3)) }
        media.commitFile(file, 3)
        // Releases the span taken by startReadWrite once the file is committed.
        media.releaseHoleSpan(hole!!)
        val act = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        act.findViewById<android.view.View>(R.id.clear_cache_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The negative button leaves the store as it was.
        assertEquals("{}", store.getString("s-x"))
        act.findViewById<android.view.View>(R.id.clear_cache_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(store.getString("s-x"))
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast())
        // The media cache is polled rather than checked at once, as its emptying can finish after
        // the toast.
        TestStub.waitUntil("media cache empty") { media.keys.isEmpty() }
    }

    @Test
    fun sleepTimerLabelFollowsTheTimerWhileOpen() {
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val label = controller.get().binding!!.sleepTimerText
        assertEquals("Off", label.text.toString())
        SleepTimer.startSleepTimer(app, 15)
        shadowOf(Looper.getMainLooper()).idle()
        // Starting a 15-minute timer shows 15:00 at once; two one-second steps of the looper then
        // give 14:58.
        assertEquals("15:00", label.text.toString())
        repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertEquals("14:58", label.text.toString())
        SleepTimer.cancelSleepTimer()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Off", label.text.toString())
        // a paused screen is no longer told
        controller.pause()
        SleepTimer.startSleepTimer(app, 5)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Off", label.text.toString())
        // Cancelled so no timer is left running after the test.
        SleepTimer.cancelSleepTimer()
    }

    @Test
    fun formatChipIsStoredAndShownAgain() {
        val act = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        act.findViewById<android.view.View>(R.id.format_ogg).performClick()
        val prefs = app.getSharedPreferences(SettingsActivity.PREFS, Context.MODE_PRIVATE)
        // Tapping the ogg chip saves "ogg" under download_format in the settings preferences; a
        // new screen must check that chip again from it.
        assertEquals("ogg", prefs.getString("download_format", null))
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals(R.id.format_ogg, again.findViewById<com.google.android.material.chip.ChipGroup>(R.id.format_chip_group).checkedChipId)
    }

    @Test
    fun widgetShowsThePlayingSongAndDeletingItClearsItsTarget() {
        // Sets the playing song first, so the widget made below shows it.
        PlayerHolder.updateMetadata("http://127.0.0.1:9/cover.png", "Tidewalk", "Mira Vale", "s-tidewalk")
        val manager = AppWidgetManager.getInstance(app)
        val id = shadowOf(manager).createWidget(WidgetPlayerProvider::class.java, R.layout.widget_player)
        val view = shadowOf(manager).getViewFor(id)
        assertEquals("Tidewalk", view.findViewById<TextView>(R.id.widget_title).text.toString())
        assertEquals("Mira Vale", view.findViewById<TextView>(R.id.widget_artist).text.toString())
        // Creating the widget records a target for its id in the provider's shared map; onDeleted
        // must remove it.
        assertTrue(WidgetPlayerProvider.widgetTargets.containsKey(id))
        WidgetPlayerProvider().onDeleted(app, intArrayOf(id))
        assertFalse(WidgetPlayerProvider.widgetTargets.containsKey(id))
    }
}
