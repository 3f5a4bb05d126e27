/*
 * The start command (README): Robolectric creates the Application and opens the launcher activity,
 * or the one named by -Dactivity=<class> with -Dextras=key=value,..., then writes a screenshot
 * (target/screen.png) and a text dump of the visible views (target/screen.txt). The songs and lyrics
 * API stub starts first and the app is pointed at it, unless -Dsongs.api.url names a server. The host
 * binds the playback service and has internet, as a phone does.
 */
package dev.welretro.uranophilelab

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.SongsApiStub
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {
    companion object {
        private var stub: SongsApiStub? = null

        @BeforeClass
        @JvmStatic
        fun startApiStub() {
            if (System.getProperty("songs.api.url") == null) stub = TestStub.start()
        }

        @AfterClass
        @JvmStatic
        fun stopApiStub() {
            stub?.let { TestStub.stop(it) }
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val out = File("target").apply { mkdirs() }
        val name = System.getProperty("activity")?.takeIf { it.isNotBlank() }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className
        val cls = Class.forName(if (name.startsWith(".")) app.packageName + name else name)
        TestStub.host()
        val intent = Intent(app, cls)
        System.getProperty("extras")?.split(',')?.filter { '=' in it }?.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(cls as Class<Activity>, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Answers from the API come on other threads: give them real time to arrive.
        repeat(40) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "screen.txt").writeText(StringBuilder().also { dump(root, "", it) }.toString())
    }

    private fun dump(view: View, indent: String, sb: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        sb.append(indent).append(view.javaClass.simpleName)
        if (id != null) sb.append(" #").append(id)
        if (view is TextView && view.text.isNotEmpty()) sb.append(" \"").append(view.text).append('"')
        sb.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ", sb)
    }
}
