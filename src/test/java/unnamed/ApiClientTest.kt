/*
 * The app's HTTP clients (SearchClient, ApiClient) against the songs and lyrics API stub: searches
 * with paging, a song by id and by link, suggestions, lyrics, and failures reaching the callback on
 * the main thread.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.tordetia.lrclib.models.Track
import com.tordetia.lrclib.models.bestMatchingFor
import dev.welretro.uranophilelab.TestStub
import dev.welretro.uranophilelab.records.AlbumsSearch
import dev.welretro.uranophilelab.records.ArtistsSearch
import dev.welretro.uranophilelab.records.PlaylistsSearch
import dev.welretro.uranophilelab.records.SongResponse
import dev.welretro.uranophilelab.records.SongSearch
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.SongsApiStub
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private lateinit var stub: SongsApiStub
    private val context get() = RuntimeEnvironment.getApplication()

    /** What reached the callback: the body or the failure message, and whether on the main thread. */
    private class Answer(val json: String?, val failure: String?, val onMain: Boolean)

    @Before
    fun startStub() {
        stub = TestStub.start()
    }

    @After
    fun stopStub() {
        TestStub.stop(stub)
    }

    private fun await(start: (SearchResultCallback) -> Unit): Answer {
        var answer: Answer? = null
        val main = Thread.currentThread()
        start(object : SearchResultCallback {
            override fun onSuccess(json: String?, headers: java.util.HashMap<*, *>?) {
                answer = Answer(json, null, Thread.currentThread() == main)
            }

            override fun onFailure(message: String?) {
                answer = Answer(null, message, Thread.currentThread() == main)
            }
        })
        TestStub.waitUntil("an answer", 15_000) { answer != null }
        return answer!!.also { assertTrue("answered on the main thread", it.onMain) }
    }

    private fun <T> ok(answer: Answer, type: Class<T>): T {
        assertNotNull("failed: ${answer.failure}", answer.json)
        return Gson().fromJson(answer.json, type)
    }

    @Test
    fun searchSongsPagesThroughTheMatches() {
        val search = SearchClient(context)
        val first = await { search.searchSongs("Tidal Hours", 0, 3, it) }
        val page0 = ok(first, SongSearch::class.java)
        val page1 = ok(await { search.searchSongs("Tidal Hours", 1, 3, it) }, SongSearch::class.java)
        assertTrue(page0.success)
        assertEquals(4, JsonParser.parseString(first.json).asJsonObject["data"].asJsonObject["total"].asInt)
        assertEquals(3, page0.data!!.results!!.size)
        assertEquals(1, page1.data!!.results!!.size)
        val all = page0.data!!.results!! + page1.data!!.results!!
        assertEquals(4, all.map { it.id }.toSet().size)
        all.forEach { assertEquals("The Tidal Hours", it.artists!!.primary!![0].name()) }
        val past = ok(await { search.searchSongs("Tidal Hours", 2, 3, it) }, SongSearch::class.java)
        assertTrue(past.data!!.results!!.isEmpty())
    }

    @Test
    fun searchAlbumsArtistsAndPlaylists() {
        val search = SearchClient(context)
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val albums = ok(await { search.searchAlbums(year.toString(), 0, 15, it) }, AlbumsSearch::class.java)
        assertEquals(setOf("Glass Harbour", "Monsoon Letters", "Golden Fields"), albums.data!!.results!!.map { it.name() }.toSet())
        albums.data!!.results!!.forEach { assertEquals(year, it.year) }
        val artists = ok(await { search.searchArtists("mira", 0, 15, it) }, ArtistsSearch::class.java)
        assertEquals(listOf("Mira Vale"), artists.data!!.results!!.map { it.name() })
        val playlists = ok(await { search.searchPlaylists("chill", null, null, it) }, PlaylistsSearch::class.java)
        assertEquals("Rainy Day Chill", playlists.data!!.results!![0].name())
        assertTrue(playlists.data!!.results!![0].image!!.last().url.startsWith(stub.url()))
    }

    @Test
    fun songByIdAndByLink() {
        val api = ApiClient(context)
        val byId = ok(await { api.fetch("s-lanterns", null, it) }, SongResponse::class.java)
        val song = byId.data!![0]
        assertEquals("Paper Lanterns", song.name())
        assertEquals("Glass Harbour", song.album!!.name())
        assertEquals(182.0, song.duration!!, 0.0)
        assertTrue(song.downloadUrl!![0].url.endsWith("/audio/s-lanterns.wav"))

        // As MusicOverviewActivity resolves a shared link.
        val req = api.newRequest()
        req.params = hashMapOf("link" to song.url + "?autoplay=1")
        req.retryCount = 0
        val byLink = ok(await { req.execute("GET", "/api/songs", it) }, SongResponse::class.java)
        assertEquals("s-lanterns", byLink.data!![0].id)
    }

    @Test
    fun suggestionsAreOtherSongsLikeTheGivenOne() {
        val req = ApiClient(context).newRequest()
        req.params["limit"] = "3"
        val answer = ok(await { req.execute("GET", "/api/songs/s-rain-tape/suggestions", it) }, SongResponse::class.java)
        val ids = answer.data!!.map { it.id }
        assertEquals(3, ids.size)
        assertTrue("s-rain-tape" !in ids)
        answer.data!!.forEach { assertEquals("Slow Rooms", it.album!!.name()) }
    }

    @Test
    fun lyricsSearchAnswersTracks() {
        val req = ApiClient(context).newRequest()
        req.params = hashMapOf("track_name" to "paper lanterns", "artist_name" to "Mira Vale")
        val answer = await { req.execute("GET", ApiClient.lyricsApi() + "/api/search", it) }
        val tracks = Json.decodeFromString<List<Track>>(answer.json!!)
        val best = tracks.bestMatchingFor(182)!!
        assertEquals("Paper Lanterns", best.trackName)
        assertTrue(best.syncedLyrics!!.startsWith("[00:04.00] Paper lanterns"))
        assertTrue(best.plainLyrics!!.startsWith("Paper lanterns on the water\n"))
    }

    @Test
    fun serverErrorsReachTheFailureCallback() {
        val unknown = await { ApiClient(context).fetch("no-such-song", null, it) }
        assertEquals("no song with id no-such-song", unknown.failure)

        // The search screen's name for the same callback reports it through onError.
        var error: String? = null
        SearchClient(context).searchSongs(" ", 0, 10, object : AppInitializerResultCallback {
            override fun onSuccess(json: String?, headers: java.util.HashMap<*, *>?) = Unit
            override fun onError(message: String?) {
                error = message
            }
        })
        TestStub.waitUntil("the error", 15_000) { error != null }
        assertEquals("query is required", error)
    }

    @Test
    fun unreachableServerReachesTheFailureCallback() {
        TestStub.unreachable()
        val closed = System.getProperty("songs.api.url")
        val answer = await { SearchClient(context).searchSongs("Love", 0, 15, it) }
        assertTrue(answer.failure!!, answer.failure.startsWith("Cannot reach $closed/api/search/songs"))
    }
}
