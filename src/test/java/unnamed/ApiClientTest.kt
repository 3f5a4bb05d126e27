/*
 * The app's HTTP clients (SearchClient, ApiClient): requests built on the servers that the setting
 * names, answers and server errors reaching the callback on the main thread, and an unreachable
 * server.
 */
package unnamed

import com.google.gson.Gson
import dev.welretro.uranophilelab.TestStub
import dev.welretro.uranophilelab.records.SongResponse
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
    fun anAnswerReachesTheCallbackOnTheMainThread() {
        val song = ok(await { ApiClient(context).fetch("s-lanterns", null, it) }, SongResponse::class.java)
        assertEquals("s-lanterns", song.data!![0].id)
    }

    @Test
    fun requestsGoToTheSetServersWithTheirParameters() {
        TestStub.unreachable()
        val closed = System.getProperty("songs.api.url")
        fun url(answer: Answer) = answer.failure!!.removePrefix("Cannot reach ").substringBefore(": ")
        assertEquals("$closed/api/search/songs?query=Love+%26+Rain", url(await { SearchClient(context).searchSongs("Love & Rain", null, null, it) }))
        val paged = url(await { SearchClient(context).searchAlbums("x", 2, 15, it) })
        assertTrue(paged, paged.startsWith("$closed/api/search/albums?") && "page=2" in paged && "limit=15" in paged)
        assertEquals("$closed/api/songs/a%2Fb", url(await { ApiClient(context).fetch("a/b", null, it) }))
        // A URL on the code's own host goes to the set server too; the lyrics API has its own setting.
        val req = ApiClient(context).newRequest()
        assertEquals("$closed/api/songs", url(await { req.execute("GET", ApiClient.SONGS_API + "/api/songs", it) }))
        assertEquals("$closed/api/search", url(await { req.execute("GET", ApiClient.lyricsApi() + "/api/search", it) }))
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
}
