/*
 * Three bars that rise and fall while animating (the song is playing) and rest low otherwise.
 */
package dev.welretro.uranophilelab.utils.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import dev.welretro.uranophilelab.R
import kotlin.math.sin

/**
 * Each bar is two gap units wide with one gap unit before it, plus a closing gap, so the width
 * splits into 3*3+1 = 10 units.
 */
class AnimatedEqualizerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resources.getColor(R.color.spotify_green, context.theme)
    }
    private var animating = false

    fun isAnimating(): Boolean = animating

    fun setAnimating(on: Boolean) {
        if (animating == on) return
        animating = on
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bars = 3
        // For a 100 px wide view, gap is 10 and barWidth 20, so bars start at x = 10, 40 and 70,
        // and a 10 px gap is left at the right.
        val gap = width / (bars * 3f + 1)
        val barWidth = gap * 2
        val t = SystemClock.uptimeMillis() / 150.0
        for (i in 0 until bars) {
            // While animating, the level swings between 0.1 and 1.0 of the height. The 1.7 phase
            // step per bar keeps the three bars out of step. t grows by 1 every 150 ms.
            val level = if (animating) (0.55 + 0.45 * sin(t + i * 1.7)).toFloat() else 0.25f
            val left = gap + i * (barWidth + gap)
            canvas.drawRect(left, height * (1 - level), left + barWidth, height.toFloat(), paint)
        }
        // A new frame is queued only while animating. setAnimating(false) invalidates once, so the
        // next draw shows the 0.25 resting bars and queues nothing more.
        if (animating) postInvalidateDelayed(60)
    }
}
