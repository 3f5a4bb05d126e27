/*
 * The list screen (album, playlist, library button, share, download all), the saved-libraries
 * screen and the downloads screen, against the songs API stub.
 */
package dev.welretro.uranophilelab.activities

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import dev.welretro.uranophilelab.R
import dev.welretro.uranophilelab.TestStub
import dev.welretro.uranophilelab.model.AlbumItem
import dev.welretro.uranophilelab.records.SongResponse
import dev.welretro.uranophilelab.records.sharedpref.SavedLibraries
import dev.welretro.uranophilelab.utils.TrackDownloader
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.SongsApiStub
import unnamed.ApiClient
import unnamed.AppInitializer
import unnamed.DownloadCounter
import unnamed.DownloadCounterListener
import unnamed.MultiCallback
import unnamed.PlayerHolder
import unnamed.SearchResultCallback

/**
 * One songs API stub serves the whole class: it starts before the first test, points the app at
 * itself and stops after the last; every test below reads ids the stub knows, such as al-glass and
 * pl-rain.
 */
@RunWith(RobolectricTestRunner::class)
class ListScreensTest {
    companion object {
        private lateinit var stub: SongsApiStub

        @BeforeClass @JvmStatic
        fun start() {
            stub = TestStub.start()
        }

        @AfterClass @JvmStatic
        fun stop() {
            // Stops the server and clears both API url properties.
            TestStub.stop(stub)
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks AppInitializer again for the app's store.
     */
    private val store get() = AppInitializer.getInstance(app)

    /**
     * Passes id and type both as extras and inside the AlbumItem JSON under "data"; title defaults
     * to empty when a test does not check it.
     */
    private fun open(id: String, type: String, title: String = "") = Robolectric.buildActivity(
        ListActivity::class.java,
        Intent(app, ListActivity::class.java).putExtra("id", id).putExtra("type", type)
            .putExtra("data", Gson().toJson(AlbumItem(title, "", null, id, type)))
    ).setup().get()

    private fun rows(list: RecyclerView): List<String> {
        // Lays the list out at 1080 by 5000 pixels so its rows are bound; rows that do not fit are
        // not counted.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
    }

    private fun snackbarText(root: View): String? {
        // Climbs to the topmost parent, then searches down depth first for the snackbar's text
        // view; returns null if none is found.
        val bar = generateSequence(root) { it.parent as? View }.last()
        fun find(v: View): String? = when {
            v.id == com.google.android.material.R.id.snackbar_text -> (v as TextView).text.toString()
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(bar)
    }

    private fun song(id: String): SongResponse.Song {
        var song: SongResponse.Song? = null
        // The answer may come on another thread, so the result goes into a local that the wait
        // below polls; a failure throws inside the callback.
        ApiClient(app).fetch(id, null, object : SearchResultCallback {
            override fun onSuccess(json: String, headers: java.util.HashMap<*, *>?) {
                // Keeps the first song of the response's data list.
                song = Gson().fromJson(json, SongResponse::class.java).data!![0]
            }
            override fun onFailure(message: String) = throw AssertionError(message)
        })
        TestStub.waitUntil("song $id") { song != null }
        return song!!
    }

    @Test
    fun albumAndPlaylistListTheirTracksAndATapPlaysFromIt() {
        val album = open("al-glass", "album", "Glass Harbour")
        val list = album.binding.trackList
        TestStub.waitUntil("album tracks") { list.adapter!!.itemCount > 0 }
        assertTrue(rows(list).contains("Paper Lanterns"))
        // Tapping the second row plays it from the album: the queue holds every track and the
        // index is 1.
        list.getChildAt(1).performClick()
        val started = shadowOf(album).nextStartedActivity
        assertEquals(MusicOverviewActivity::class.java.name, started.component!!.className)
        assertEquals(PlayerHolder.queue!![1], started.getStringExtra("id"))
        assertEquals(list.adapter!!.itemCount, PlayerHolder.queue!!.size)
        assertEquals(1, PlayerHolder.queueIndex)

        val playlist = open("pl-rain", "playlist")
        // The stub's pl-rain playlist is expected to hold six tracks.
        TestStub.waitUntil("playlist tracks") { playlist.binding.trackList.adapter!!.itemCount == 6 }
        // a saved album reopened as a "playlist" is found as an album
        val reopened = open("al-glass", "playlist")
        // Passes only once the playlist route returns as many tracks as the album route did.
        TestStub.waitUntil("album via playlist") { reopened.binding.trackList.adapter!!.itemCount == list.adapter!!.itemCount }
    }

    @Test
    fun libraryButtonAddsAtOnceAndRemovesAfterConfirming() {
        val act = open("al-slow", "album", "Slow Rooms")
        // Adding needs no confirmation: the snackbar and inLibrary change after one looper pass,
        // and the store keeps the album's title as its name.
        act.binding.libraryButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Added to Library", snackbarText(act.binding.rootView))
        assertTrue(act.inLibrary)
        assertEquals("Slow Rooms", store.savedLibraries.lists.single { it.id == "al-slow" }.name)

        act.binding.libraryButton.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Cancelling the removal dialog leaves the album saved; only the positive button removes
        // it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ListActivity.isInLibrary(act.album!!, store.savedLibraries))
        act.binding.libraryButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(act.inLibrary)
        assertFalse(ListActivity.isInLibrary(act.album!!, store.savedLibraries))
        assertEquals("Removed from Library", snackbarText(act.binding.rootView))
    }

    @Test
    fun shareSendsThePageLink() {
        val act = open("pl-love", "playlist")
        // Waits for the share button to show before tapping it; the sent text must be an http
        // link.
        TestStub.waitUntil("share shown") { act.binding.shareButton.visibility == View.VISIBLE }
        act.binding.shareButton.performClick()
        val sent = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("http"))
    }

    @Test
    fun downloadAllSavesEveryTrackAndSumsUp() {
        val act = open("al-static", "album")
        TestStub.waitUntil("tracks") { act.binding.trackList.adapter!!.itemCount > 0 }
        val n = act.binding.trackList.adapter!!.itemCount
        act.binding.downloadButton.performClick()
        // Waits for the summary toast, since tracks finish in their own time; its count and the
        // saved files must both equal the list size.
        TestStub.waitUntil("summary") { ShadowToast.getTextOfLatestToast()?.startsWith("Downloaded ") == true }
        assertEquals("Downloaded $n tracks!", ShadowToast.getTextOfLatestToast())
        assertEquals(n, TrackDownloader.listDownloads(app).size)
    }

    @Test
    fun downloadSummaryAndStoragePermissionRules() {
        val act = open("al-first", "album")
        val ok = DownloadCounter()
        val failed = DownloadCounter()
        // Counts up to 3 results: after two, one success and one error, there is no toast yet; the
        // third gives the summary with its failure count.
        val listener = DownloadCounterListener(ok, failed, 3, act)
        listener.onSuccess(); listener.onError("x")
        assertNull(ShadowToast.getTextOfLatestToast())
        listener.onSuccess()
        assertEquals("Downloaded 2 tracks (1 failed)", ShadowToast.getTextOfLatestToast())
        val none = DownloadCounterListener(DownloadCounter(), DownloadCounter(), 1, act)
        // With a total of 1 and nothing saved, the error message itself is shown instead of a
        // summary.
        none.onError("Download failed: HTTP 404")
        assertEquals("Download failed: HTTP 404", ShadowToast.getTextOfLatestToast())

        var ran = 0
        act.pendingDownload = { ran++ }
        // Refusing storage drops the pending download without running it and shows the toast;
        // granting runs it once, so ran ends at 1.
        MultiCallback(13, act).onPermissionResult(mapOf(Manifest.permission.WRITE_EXTERNAL_STORAGE to false))
        assertNull(act.pendingDownload)
        assertEquals("Storage permission is required to save downloads", ShadowToast.getTextOfLatestToast())
        act.pendingDownload = { ran++ }
        MultiCallback(13, act).onPermissionResult(mapOf(Manifest.permission.WRITE_EXTERNAL_STORAGE to true))
        assertEquals(1, ran)

        // the downloads are listed even when the audio permission is refused
        val downloads = Robolectric.buildActivity(DownloadManagerActivity::class.java).setup().get()
        // Before the audio permission is answered the empty note is hidden; refusing shows the
        // toast and the note.
        assertEquals(View.GONE, downloads.findViewById<View>(R.id.downloads_empty).visibility)
        MultiCallback(8, downloads).onPermissionResult(false)
        assertEquals("Audio permission is required to list all downloaded tracks", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, downloads.findViewById<View>(R.id.downloads_empty).visibility)
    }

    @Test
    fun savedLibrariesOpenPlayAllAndDelete() {
        val songs = listOf(SavedLibraries.Library.Songs("s-lanterns", "Paper Lanterns", "Mira Vale", null),
            SavedLibraries.Library.Songs("s-tidewalk", "Tidewalk", "Mira Vale", null))
        // Saves one library with two songs directly in the store, so the screen lists only "Mine".
        store.saveLibrary(SavedLibraries.Library("mine", true, false, "2 songs", null, "Mine", songs))
        val act = Robolectric.buildActivity(SavedLibrariesActivity::class.java).setup().get()
        val list = act.findViewById<RecyclerView>(R.id.libraries_list)
        assertEquals(listOf("Mine"), rows(list))

        list.getChildAt(0).performClick()
        val opened = shadowOf(act).nextStartedActivity
        assertEquals(ListActivity::class.java.name, opened.component!!.className)
        assertEquals("mine", opened.getStringExtra("id"))

        // the appcompat PopupMenu shows its items in a list in a PopupWindow
        fun item(title: String) {
            list.getChildAt(0).findViewById<View>(R.id.more).performClick()
            // The popup's content view is either the ListView or a group whose first child is it.
            val menu = shadowOf(app).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
            // Clicks the item at its title's position; no row view is passed.
            menu.performItemClick(null, (0 until menu.adapter.count).single { menu.adapter.getItem(it).toString() == title }, 0)
        }
        item("Play All")
        assertEquals("s-lanterns", shadowOf(act).nextStartedActivity.getStringExtra("id"))
        // Play All starts the first song and puts both ids in the queue in their saved order.
        assertEquals(listOf("s-lanterns", "s-tidewalk"), PlayerHolder.queue)

        item("Delete Playlist")
        var sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // Cancel closes the sheet and keeps the library; confirming below deletes it, empties the
        // list and shows the empty note.
        sheet.findViewById<View>(R.id.confirm_cancel)!!.performClick()
        assertFalse(sheet.isShowing)
        assertEquals(1, store.savedLibraries.lists.size)
        item("Delete Playlist")
        sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(R.id.confirm_ok)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(store.savedLibraries.lists.isEmpty())
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.libraries_empty).visibility)
    }

    @Test
    fun downloadsListPlaysAndDeletesAFile() {
        var done = false
        // Downloads one song fetched from the stub first, so the downloads screen has exactly one
        // row.
        TrackDownloader.download(app, song("s-neon-gulls"), object : unnamed.DownloadListener {
            override fun onSuccess() { done = true }
            override fun onIdle() {}
            override fun onError(message: String?) = throw AssertionError(message)
        })
        TestStub.waitUntil("download") { done }
        // Granted so the downloads screen can list the file without a permission answer.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        // Home → Library → Downloads, as a user goes
        fun <T : Activity> started(from: Activity, screen: Class<T>): T = shadowOf(from).nextStartedActivity.let {
            assertEquals(screen.name, it.component!!.className)
            Robolectric.buildActivity(screen, it).setup().get()
        }
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Clears what the home screen started while opening, so the next one read is the library.
        shadowOf(home).clearNextStartedActivities()
        home.findViewById<View>(R.id.nav_library).performClick()
        val library = started(home, SavedLibrariesActivity::class.java)
        library.findViewById<View>(R.id.libraries_downloads).performClick()
        val act = started(library, DownloadManagerActivity::class.java)
        val list = act.findViewById<RecyclerView>(R.id.downloads_list)
        // Called only to lay the rows out before clicking the first.
        rows(list)
        list.getChildAt(0).performClick()
        var sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals("Neon Gulls", sheet.findViewById<TextView>(R.id.songTitle)!!.text.toString())
        // The sheet's main button plays the download: the player gets its id and the holder its
        // title.
        sheet.findViewById<View>(R.id.button)!!.performClick()
        val play = shadowOf(act).nextStartedActivity
        assertEquals(MusicOverviewActivity::class.java.name, play.component!!.className)
        assertEquals("s-neon-gulls", play.getStringExtra("id"))
        assertEquals("Neon Gulls", PlayerHolder.currentTrackTitle)

        list.getChildAt(0).performClick()
        sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // Delete removes the file from disk and the row from the list, leaving the empty note
        // showing.
        sheet.findViewById<View>(R.id.delete_button)!!.performClick()
        assertTrue(TrackDownloader.listDownloads(app).isEmpty())
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.downloads_empty).visibility)
    }
}
