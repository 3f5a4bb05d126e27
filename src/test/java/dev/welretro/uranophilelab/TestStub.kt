/*
 * Shared by the screen tests: starts the songs and lyrics API stub and points the app at it (or at a
 * closed port, where every request fails), plays a phone's part of the host, and waits for answers
 * that arrive on other threads.
 */
package dev.welretro.uranophilelab

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import dev.welretro.uranophilelab.services.MusicService
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.SongsApiStub
import java.net.InetAddress
import java.net.ServerSocket

object TestStub {
    fun start(): SongsApiStub = SongsApiStub.start().also { point(it.url()) }

    /** Points the app at a port nobody listens on. */
    fun unreachable() = point("http://127.0.0.1:" + ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort })

    fun stop(stub: SongsApiStub?) {
        stub?.stop()
        System.clearProperty("songs.api.url")
        System.clearProperty("lyrics.api.url")
    }

    /** Points the app (songs and lyrics) at the given server. */
    fun point(url: String) {
        System.setProperty("songs.api.url", url)
        System.setProperty("lyrics.api.url", url)
    }

    /**
     * Does what Android does and Robolectric leaves out: bindService hands out the playback
     * service's own binder, and the active network has internet. Returns the service.
     */
    fun host(): MusicService {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(MusicService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), service.onBind(Intent()))
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        return service
    }

    /** Idles the main looper until the condition holds; fails after the given time. */
    fun waitUntil(what: String, millis: Long = 5000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            Thread.sleep(10)
        }
    }
}
