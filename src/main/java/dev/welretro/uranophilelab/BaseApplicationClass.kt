/*
 * Runs app-wide setup at process start: it builds the shared initializer, prepares the player and
 * cache helpers, then hands the saved "cache" preferences to the initializer's executor. The
 * initializer is kept in a static field that other code can read.
 */
package dev.welretro.uranophilelab

import android.app.Application
import android.content.Context
import dev.welretro.uranophilelab.records.SongResponse
import unnamed.AppInitializer
import unnamed.CacheHelper
import unnamed.CacheLoadRunnable
import unnamed.DispatchRunnable
import unnamed.PlayerHolder

open class BaseApplicationClass : Application() {

    final override fun onCreate() {
        super.onCreate()
        cacheManager = AppInitializer.getInstance(this)
        val currentSong: SongResponse? = PlayerHolder.currentSong
        PlayerHolder.init(this)
        CacheHelper.setup(this)
        val appInitializer = cacheManager
        // If no initializer was obtained, neither the cache load nor the dispatch step runs.
        if (appInitializer != null) {
            val dispatchRunnable = DispatchRunnable(5, this)
            val all = applicationContext.getSharedPreferences("cache", Context.MODE_PRIVATE).all
            // Hand a copy of the cached entries to the executor when there are any
            if (all != null && all.isNotEmpty()) {
                val hashMap = HashMap<String, Any?>(all)
                appInitializer.executor.execute(CacheLoadRunnable(hashMap, appInitializer, dispatchRunnable, 12))
            } else {
                // With nothing cached, the dispatch step runs at once on the calling thread rather
                // than through the executor.
                dispatchRunnable.run()
            }
        }
    }

    companion object {
        @JvmField
        var cacheManager: AppInitializer? = null
    }
}
