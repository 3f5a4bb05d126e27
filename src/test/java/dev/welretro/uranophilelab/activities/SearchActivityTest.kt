/*
 * The search screen against the songs API stub: a query's four categories, the category chips,
 * opening a song, album or artist, dropping answers for an older query, the empty-query and failure
 * messages, and cached results offline.
 */
package dev.welretro.uranophilelab.activities

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import dev.welretro.uranophilelab.R
import dev.welretro.uranophilelab.TestStub
import dev.welretro.uranophilelab.model.AlbumItem
import dev.welretro.uranophilelab.model.BasicDataRecord
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.SongsApiStub
import unnamed.AppInitializer
import unnamed.PlayerHolder
import unnamed.SearchCallback

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    /**
     * The stub is shared by every test in this class. It starts once before the first test and
     * stops after the last, and stopping also clears the songs and lyrics URL properties so no
     * address outlives the class.
     */
    companion object {
        private lateinit var stub: SongsApiStub

        @BeforeClass
        @JvmStatic
        fun startStub() {
            stub = TestStub.start()
        }

        @AfterClass
        @JvmStatic
        fun stopStub() {
            TestStub.stop(stub)
        }
    }

    /**
     * Each call builds a new activity and runs it through create, start and resume, so a test that
     * needs a second screen, like the offline one, simply calls it again.
     */
    private fun open() = Robolectric.buildActivity(SearchActivity::class.java).setup().get()

    // Types the query and presses the keyboard's search key.
    private fun SearchActivity.type(query: String) {
        binding!!.searchInput.setText(query)
        binding!!.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * Returns the activity so calls can be chained, as in open().searchAll(...). It types the
     * query and then idles the main looper until allResults is set, failing after the default five
     * seconds.
     */
    private fun SearchActivity.searchAll(query: String) = apply {
        type(query)
        TestStub.waitUntil("results for $query") { allResults != null }
    }

    private fun SearchActivity.chip(id: Int) = binding!!.root.findViewById<View>(id).performClick()

    /**
     * findViewHolderForAdapterPosition gives null until the RecyclerView has laid that row out, so
     * it waits for a holder before handing back the row's view.
     */
    private fun row(list: RecyclerView, position: Int): View {
        TestStub.waitUntil("row $position laid out") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun aQueryShowsSongsAlbumsArtistsAndPlaylistsAndIsCached() {
        val a = open().searchAll("mira chill")
        val b = a.binding!!
        assertTrue(a.songResults!!.any { it.name() == "Tidewalk" })
        assertTrue(a.albumResults!!.any { it.name() == "Glass Harbour" })
        assertEquals(listOf("Mira Vale"), a.artistResults!!.map { it.name() })
        assertEquals(listOf("Rainy Day Chill"), a.playlistResults!!.map { it.name() })
        for (list in listOf(b.songsRecycler, b.albumsRecycler, b.artistsRecycler, b.playlistsRecycler)) {
            assertEquals(View.VISIBLE, list.visibility)
        }
        assertEquals(View.GONE, b.loading.visibility)
        assertEquals(a.songResults!!.size, b.songsRecycler.adapter!!.itemCount)
        val cached = AppInitializer.getInstance(a).getString("search://mira chill")
        assertTrue(cached, cached.contains("Rainy Day Chill"))
    }

    @Test
    fun chipsShowOneCategoryAndSearchWhatIsNotKnownYet() {
        val a = open()
        val b = a.binding!!
        // With the artists chip picked before typing, only artists are fetched, which is why
        // songResults is still null afterwards.
        a.chip(R.id.chip_artists)
        a.type("mira")
        TestStub.waitUntil("artists") { a.artistResults != null }
        assertNull(a.songResults)
        assertEquals(View.VISIBLE, b.artistsRecycler.visibility)
        assertEquals(View.GONE, b.songsRecycler.visibility)
        // Switching chips with a query already entered searches the new category when its results
        // are not known yet, so this waits for songs.
        a.chip(R.id.chip_song)
        TestStub.waitUntil("songs searched") { a.songResults != null }
        assertEquals(View.VISIBLE, b.songsRecycler.visibility)
        assertEquals(View.GONE, b.artistsRecycler.visibility)
        a.chip(R.id.chip_all)
        TestStub.waitUntil("all searched") { a.allResults != null }
        a.chip(R.id.chip_albums)
        // Only idling is needed here, not waiting, because the albums came with the "All" answer
        // and no request has to finish.
        shadowOf(Looper.getMainLooper()).idle()
        // Albums were known from "All": shown as rows, without waiting for an answer.
        assertEquals(View.VISIBLE, b.albumResultsRecycler.visibility)
        assertEquals(View.GONE, b.albumsRecycler.visibility)
        assertEquals(View.GONE, b.loading.visibility)
        assertEquals(View.GONE, b.songsRecycler.visibility)
    }

    @Test
    fun tappingASongQueuesTheListAndOpensThePlayer() {
        val a = open()
        a.chip(R.id.chip_song)
        a.type("mira")
        TestStub.waitUntil("songs") { a.songResults != null }
        // Tapping position 1 rather than 0 shows that queueIndex follows the tapped row, while the
        // queue holds every result's id in order.
        row(a.binding!!.songsRecycler, 1).performClick()
        assertEquals(a.songResults!!.map { it.id }, PlayerHolder.queue)
        assertEquals(1, PlayerHolder.queueIndex)
        // nextStartedActivity returns the intent that Robolectric recorded from startActivity and
        // removes it, so each check reads its own launch.
        val started = shadowOf(a).nextStartedActivity
        assertEquals(MusicOverviewActivity::class.java.name, started.component!!.className)
        assertEquals(a.songResults!![1].id, started.getStringExtra("id"))
    }

    @Test
    fun tappingAnAlbumOrArtistOpensItsPage() {
        val a = open().searchAll("mira")
        val b = a.binding!!
        row(b.albumsRecycler, 0).performClick()
        val album = shadowOf(a).nextStartedActivity
        assertEquals(ListActivity::class.java.name, album.component!!.className)
        assertEquals("album", album.getStringExtra("type"))
        assertEquals(a.albumResults!![0].id, album.getStringExtra("id"))
        // The album page gets the item as JSON in the "data" extra, and its albumTitle must match
        // the search result's name.
        assertEquals(a.albumResults!![0].name(), Gson().fromJson(album.getStringExtra("data"), AlbumItem::class.java).albumTitle)
        row(b.artistsRecycler, 0).performClick()
        val artist = shadowOf(a).nextStartedActivity
        assertEquals(ArtistProfileActivity::class.java.name, artist.component!!.className)
        assertEquals("ar-mira", Gson().fromJson(artist.getStringExtra("data"), BasicDataRecord::class.java).id)
    }

    @Test
    fun answersForAnOlderQueryAreDropped() {
        val a = open()
        a.type("mira")
        // "mira" is typed and then "chill" at once, so answers for "mira" can still arrive after
        // "chill" has become the current query.
        a.searchAll("chill")
        // What "mira" got on the way arrives late, and once more after everything settled.
        SearchCallback(a, "mira", 3).onSuccess("""{"success":true,"data":{"results":[{"id":"ar-mira","name":"Mira Vale"}]}}""", null)
        // Thirty rounds of a 10 ms sleep and an idle give any real late answers time to land
        // before the checks.
        repeat(30) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals("chill", a.currentQuery)
        assertTrue(a.artistResults!!.isEmpty())
        assertTrue(a.songResults!!.none { it.name() == "Paper Lanterns" })
    }

    @Test
    fun anEmptyQueryAndAFailedRequestShowTheirMessage() {
        val a = open()
        val b = a.binding!!
        // A query of only spaces shows its message straight away, with no request to wait for.
        a.type("   ")
        assertEquals(View.VISIBLE, b.message.visibility)
        assertEquals("Type something to search", b.message.text.toString())
        // From here every request fails. The finally block points the app back at the shared stub
        // so the later tests in this class can still reach it.
        TestStub.unreachable()
        try {
            a.chip(R.id.chip_song)
            a.type("mira")
            TestStub.waitUntil("failure shown") { ShadowToast.getTextOfLatestToast() != null }
        } finally {
            TestStub.point(stub.url())
        }
        // The toast text is passed as the message so an unexpected text appears in the failure
        // report.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Cannot reach"))
        assertEquals(View.GONE, b.loading.visibility)
    }

    @Test
    fun noMatchesOrAnUnreadableAnswerSayNoResults() {
        val a = open().searchAll("zzqx")
        assertEquals(View.VISIBLE, a.binding!!.message.visibility)
        // The query is shown between curly quotes, and the text must match exactly.
        assertEquals("No results for “zzqx”", a.binding!!.message.text.toString())
        a.chip(R.id.chip_song)
        a.type("mira")
        TestStub.waitUntil("songs") { !a.songResults.isNullOrEmpty() }
        // "<html>" cannot be read as JSON, and the songs callback must treat it as no results,
        // replacing the songs found just before.
        SearchCallback(a, "mira", 0).onSuccess("<html>", null)
        TestStub.waitUntil("unreadable answer taken as none") { a.songResults!!.isEmpty() }
        assertEquals("No results for “mira”", a.binding!!.message.text.toString())
    }

    @Test
    fun offlineTheCachedResultIsShown() {
        // The first screen searches online and caches the answer. The second screen, with no
        // active network, must then show that cached answer.
        open().searchAll("mira chill")
        val a = open()
        val network = a.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With a null active network info, the screen counts as offline for the next search.
        shadowOf(network).setActiveNetworkInfo(null)
        a.searchAll("mira chill")
        assertEquals(listOf("Mira Vale"), a.artistResults!!.map { it.name() })
        assertEquals(View.VISIBLE, a.binding!!.songsRecycler.visibility)
        // "lanterns" was never searched while online, so there is nothing cached for it, and a
        // toast reports that.
        a.type("lanterns")
        TestStub.waitUntil("offline message") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("You are offline and “lanterns” was not searched before", ShadowToast.getTextOfLatestToast())
    }
}
