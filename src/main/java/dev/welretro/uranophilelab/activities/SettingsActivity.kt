/*
 * The settings screen. While it is open it follows the sleep timer and shows its remaining time.
 */
package dev.welretro.uranophilelab.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import unnamed.DispatchRunnable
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
        @JvmField
        var stable = 0
    }
}
