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
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    companion object {
        private lateinit var stub: SongsApiStub

        @BeforeClass
        @JvmStatic
        fun startStub() {
            stub = SongsApiStub.start()
            System.setProperty("songs.api.url", stub.url())
        }

        @AfterClass
        @JvmStatic
        fun stopStub() {
            stub.stop()
            System.clearProperty("songs.api.url")
        }
    }

    private fun until(what: String, cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!cond() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(what, cond())
    }

    private fun open() = Robolectric.buildActivity(SearchActivity::class.java).setup().get()

    // Types the query and presses the keyboard's search key.
    private fun SearchActivity.type(query: String) {
        binding!!.searchInput.setText(query)
        binding!!.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun SearchActivity.searchAll(query: String) = apply {
        type(query)
        until("results for $query") { allResults != null }
    }

    private fun SearchActivity.chip(id: Int) = binding!!.root.findViewById<View>(id).performClick()

    private fun row(list: RecyclerView, position: Int): View {
        until("row $position laid out") { list.findViewHolderForAdapterPosition(position) != null }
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
        a.chip(R.id.chip_artists)
        a.type("mira")
        until("artists") { a.artistResults != null }
        assertNull(a.songResults)
        assertEquals(View.VISIBLE, b.artistsRecycler.visibility)
        assertEquals(View.GONE, b.songsRecycler.visibility)
        a.chip(R.id.chip_song)
        until("songs searched") { a.songResults != null }
        assertEquals(View.VISIBLE, b.songsRecycler.visibility)
        assertEquals(View.GONE, b.artistsRecycler.visibility)
        a.chip(R.id.chip_all)
        until("all searched") { a.allResults != null }
        a.chip(R.id.chip_albums)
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
        until("songs") { a.songResults != null }
        row(a.binding!!.songsRecycler, 1).performClick()
        assertEquals(a.songResults!!.map { it.id }, PlayerHolder.queue)
        assertEquals(1, PlayerHolder.queueIndex)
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
        a.searchAll("chill")
        // What "mira" got on the way arrives late, and once more after everything settled.
        SearchCallback(a, "mira", 3).onSuccess("""{"success":true,"data":{"results":[{"id":"ar-mira","name":"Mira Vale"}]}}""", null)
        repeat(30) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals("chill", a.currentQuery)
        assertTrue(a.artistResults!!.isEmpty())
        assertTrue(a.songResults!!.none { it.name() == "Paper Lanterns" })
    }

    @Test
    fun anEmptyQueryAndAFailedRequestShowTheirMessage() {
        val a = open()
        val b = a.binding!!
        a.type("   ")
        assertEquals(View.VISIBLE, b.message.visibility)
        assertEquals("Type something to search", b.message.text.toString())
        val closed = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        System.setProperty("songs.api.url", "http://127.0.0.1:$closed")
        try {
            a.chip(R.id.chip_song)
            a.type("mira")
            until("failure shown") { ShadowToast.getTextOfLatestToast() != null }
        } finally {
            System.setProperty("songs.api.url", stub.url())
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Cannot reach"))
        assertEquals(View.GONE, b.loading.visibility)
    }

    @Test
    fun noMatchesOrAnUnreadableAnswerSayNoResults() {
        val a = open().searchAll("zzqx")
        assertEquals(View.VISIBLE, a.binding!!.message.visibility)
        assertEquals("No results for “zzqx”", a.binding!!.message.text.toString())
        a.chip(R.id.chip_song)
        a.type("mira")
        until("songs") { !a.songResults.isNullOrEmpty() }
        SearchCallback(a, "mira", 0).onSuccess("<html>", null)
        until("unreadable answer taken as none") { a.songResults!!.isEmpty() }
        assertEquals("No results for “mira”", a.binding!!.message.text.toString())
    }

    @Test
    fun offlineTheCachedResultIsShown() {
        open().searchAll("mira chill")
        val a = open()
        val network = a.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(network).setActiveNetworkInfo(null)
        a.searchAll("mira chill")
        assertEquals(listOf("Mira Vale"), a.artistResults!!.map { it.name() })
        assertEquals(View.VISIBLE, a.binding!!.songsRecycler.visibility)
        a.type("lanterns")
        until("offline message") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("You are offline and “lanterns” was not searched before", ShadowToast.getTextOfLatestToast())
    }
}
