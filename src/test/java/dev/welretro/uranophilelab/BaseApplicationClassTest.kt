/*
 * Runs the application's start a second time against the store it already made. Checks that the
 * legacy shared-preferences cache is imported without overwriting newer entries, and that saved
 * libraries are reloaded.
 */
package dev.welretro.uranophilelab

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppInitializer

@RunWith(RobolectricTestRunner::class)
class BaseApplicationClassTest {
    @Test
    fun startReadiesTheStoreImportsTheLegacyCacheAndReloads() {
        val app = RuntimeEnvironment.getApplication() as BaseApplicationClass
        val store = BaseApplicationClass.cacheManager!!
        assertSame(store, AppInitializer.getInstance(app))

        // The store's value must survive the import: the legacy "older" loses, while a key only
        // the legacy file has is copied.
        store.put("home_songs_recommended", "newer")
        app.getSharedPreferences("cache", 0).edit()
            .putString("home_songs_recommended", "older").putString("home_albums_recommended", "[]").commit()
        // A library saved by an earlier run shows once the start has reloaded (kind 5)
        app.getSharedPreferences("library", 0).edit()
            .putString("saved_libraries", """{"lists":[{"id":"a1","name":"Album"}]}""").commit()
        app.onCreate()
        // Blocks on an empty task on the store's executor, so the asserts run only after it
        // completes; the asserts rely on the start's queued work having run by then.
        store.executor.submit {}.get()

        assertEquals("newer", store.getString("home_songs_recommended"))
        assertEquals("[]", store.getString("home_albums_recommended"))
        assertEquals(listOf("a1"), store.getSavedLibraries().lists.map { it.id })
    }
}
