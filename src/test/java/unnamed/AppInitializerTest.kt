package unnamed

import dev.welretro.uranophilelab.model.history.SongHistoryItem
import dev.welretro.uranophilelab.records.sharedpref.SavedLibraries
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppInitializerTest {
    private val app = RuntimeEnvironment.getApplication()
    private var store = AppInitializer.getInstance(app)

    // A new store instance, as after a restart
    private fun reopen() {
        AppInitializer::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        store = AppInitializer.getInstance(app)
    }

    private fun library(id: String, name: String) = SavedLibraries.Library(id, false, true, "", null, name, null)

    @Test
    fun everythingSurvivesANewInstance() {
        store.addHistory(SongHistoryItem("s1", "One", "A", null))
        store.toggleFavorite("s1")
        store.saveLibrary(library("a1", "Album"))
        store.putCache("s1", """{"success":true,"data":[{"id":"s1","name":"One"}]}""")
        reopen()
        assertEquals(listOf("s1"), store.history.map { it.id })
        assertEquals("One", store.favorites.single().title)
        assertEquals(listOf("liked_songs", "a1"), store.savedLibraries.lists.map { it.id })
        assertEquals("One", store.getCachedResponse("s1")!!.data.single().name())
        assertNull(store.getCachedResponse("s2"))
    }

    @Test
    fun historyKeepsOneEntryPerSongNewestFirst() {
        store.addHistory(SongHistoryItem("s1", "One", null, null))
        store.addHistory(SongHistoryItem("s2", "Two", null, null))
        store.addHistory(SongHistoryItem("s1", "One", null, null))
        assertEquals(listOf("s1", "s2"), store.history.map { it.id })
        store.removeHistory("s1")
        assertEquals(listOf("s2"), store.history.map { it.id })
    }

    @Test
    fun favouritesToggleAndShowAsLikedSongs() {
        assertTrue(store.toggleItem(SongHistoryItem("s1", "One", "A", "c.png")))
        assertTrue(store.isFavorite("s1"))
        val liked = store.savedLibraries.lists.single()
        assertTrue(liked.isCreatedByUser)
        assertEquals("c.png", liked.songs.single().image)
        assertFalse(store.toggleItem(SongHistoryItem("s1", "One", "A", "c.png")))
        assertFalse(store.isFavorite("s1"))
        assertTrue(store.savedLibraries.lists.isEmpty())
    }

    @Test
    fun savingALibraryAgainReplacesItAndDeletingRemovesIt() {
        store.saveLibrary(library("a1", "Old"))
        store.saveLibrary(library("a2", "Other"))
        store.saveLibrary(library("a1", "New"))
        assertEquals(listOf("Other", "New"), store.savedLibraries.lists.map { it.name })
        store.deleteLibrary("a2")
        assertEquals(listOf("a1"), store.savedLibraries.lists.map { it.id })
    }
}
