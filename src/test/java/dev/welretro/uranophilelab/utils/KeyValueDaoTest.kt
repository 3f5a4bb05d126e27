package dev.welretro.uranophilelab.utils

import androidx.room.Room
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KeyValueDaoTest {
    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), CacheDatabase::class.java, "test.db")
        .allowMainThreadQueries().build()
    private val dao = db.keyValueDao()

    @After
    fun close() = db.close()

    @Test
    fun upsertReplacesAndReadsBack() {
        dao.upsert(KeyValue("home_songs", "[1]", 5))
        dao.upsert(KeyValue("home_songs", "[2]", 7))
        assertEquals("[2]", dao.getJson("home_songs"))
        assertTrue(dao.exists("home_songs"))
        assertFalse(dao.exists("other"))
        assertNull(dao.getJson("other"))
        assertEquals(7L, dao.getAll().single().lastUpdated)
    }

    @Test
    fun deletesByKeyExceptAndByPrefix() {
        for (key in listOf("search://a", "artistData://b", "home_c", "song1", "song2")) {
            dao.upsert(KeyValue(key, "{}", 1))
        }
        dao.clearSearchArtistHomeCache()
        assertEquals(setOf("song1", "song2"), dao.getAll().map { it.key }.toSet())
        dao.deleteByKey("song1")
        assertEquals(listOf("song2"), dao.getAll().map { it.key })
        dao.upsert(KeyValue("song3", null, 1))
        dao.deleteAllExcept(listOf("song3"))
        assertEquals(listOf("song3"), dao.getAll().map { it.key })
        assertNull(dao.getJson("song3"))
        dao.deleteAllExcept(emptyList())
        assertTrue(dao.getAll().isEmpty())
    }
}
