/*
 * The settings screen. While it is open it follows the sleep timer and shows its remaining time.
 * "Clear Cache" asks before emptying the response and media caches; the format chips choose the
 * download format, stored as "download_format" in the "settings" preferences.
 */
package dev.welretro.uranophilelab.activities

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.chip.ChipGroup
import dev.welretro.uranophilelab.R
import unnamed.AppInitializer
import unnamed.ClickActionHandler
import unnamed.ContentHolder
import unnamed.DispatchRunnable
import unnamed.MultiCallback
import unnamed.SettingsBinding
import unnamed.SleepTimer
import unnamed.SleepTimerListener

class SettingsActivity : AppCompatActivity() {
    @JvmField
    var binding: SettingsBinding? = null
    private val sleepTimerListener = SleepTimerListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = SettingsBinding.inflate(layoutInflater)
        binding = b
        setContentView(b.root)

        b.root.findViewById<android.view.View>(R.id.clear_cache_button)
            .setOnClickListener(ClickActionHandler(this, 11, AppInitializer.getInstance(this)))

        val prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val chips = b.root.findViewById<ChipGroup>(R.id.format_chip_group)
        chips.check(
            when (prefs.getString("download_format", "m4a")) {
                "mp3" -> R.id.format_mp3
                "ogg" -> R.id.format_ogg
                else -> R.id.format_m4a
            }
        )
        // MultiCallback's default kind stores the first checked chip's format
        chips.setOnCheckedStateChangeListener(MultiCallback(0, ContentHolder(prefs)))
    }

    override fun onResume() {
        super.onResume()
        SleepTimer.listeners.add(sleepTimerListener)
        refreshSleepTimerStatus()
    }

    override fun onPause() {
        SleepTimer.listeners.remove(sleepTimerListener)
        super.onPause()
    }

    fun refreshSleepTimerStatus() = runOnUiThread(DispatchRunnable(26, this))

    companion object {
        /** Preferences file of the settings. */
        const val PREFS = "settings"

        @JvmField
        var stable = 0

        @JvmField
        var STABILITY = 0
    }
}
