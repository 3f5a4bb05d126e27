/*
 * Draws a smoothed equalizer response. onDraw maps each band value to a point, joins neighboring
 * points with flat-tangent cubic segments, and closes a copy of that path along the 0 dB line to
 * fill it with a vertical gradient. It then strokes the curve on top. setCurve writes the values,
 * active flag and color together and restyles curvePaint, while the two layout properties redraw
 * through their setters. The fill shader is kept between draws and rebuilt only when the height or
 * the tint changes.
 */
package dev.welretro.uranophilelab.utils.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

// Draws an EQ curve through the band values over a 0 dB center line.
// The curve is stroked and gradient-filled; stroke and fill use curveColor when active, gray otherwise.
//
// Use setCurve() to update curveColor/bandValues/active together so the stroke paint stays in sync.
class EqCurveView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Assigning this directly leaves curvePaint's color unchanged and does not redraw, though the
     * next onDraw reads it for the fill tint.
     */
    var curveColor: Int = Color.parseColor("#F43F5E") // active curve color — set via setCurve()
    var active = false // picks the stroke color/width and the fill tint
    /**
     * Each entry is a dB value that onDraw clamps to ±12, and fewer than two entries draws nothing
     * at all, not even the center line.
     */
    var bandValues: FloatArray = FloatArray(10) // 10 bands

    // When true, points sit at the centers of equal-width slots; when false (default),
    // the first and last points touch the left and right edges.
    var alignToBandCenters: Boolean = false
        set(value) { field = value; invalidate() }

    // How many dp of breathing room above +max/-max so the peak doesn't touch the edge.
    var verticalPaddingDp: Float = 4f
        set(value) { field = value; invalidate() }

    /**
     * The caller's array is stored without copying, so later writes to it appear on the next
     * redraw. An inactive curve gets a thinner gray stroke, for example 1.5 dp is 3 px at density
     * 2.
     */
    fun setCurve(color: Int, values: FloatArray, isActive: Boolean) {
        bandValues = values
        active = isActive
        curveColor = color // also used for the fill tint in onDraw()
        val strokeColor = if (isActive) color else Color.parseColor("#888888")
        curvePaint.color = strokeColor
        curvePaint.strokeWidth = dpToPx(if (isActive) 2f else 1.5f)
        invalidate()
    }

    private fun dpToPx(dp: Float) = dp * resources.displayMetrics.density

    /**
     * Declared after curveColor so this initializer can read it; it starts at the inactive width
     * until setCurve restyles it.
     */
    private val curvePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = curveColor
        strokeWidth = dpToPx(1.5f)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL } // shader assigned in onDraw()
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#33888888")
        strokeWidth = dpToPx(1f)
        style = Paint.Style.STROKE
    }

    private val curvePath = Path()
    private val fillPath = Path()

    // Tracks last draw-time values so the fill gradient only gets reallocated when something actually changed
    private var lastHeight = -1f     // -1 so the very first draw always assigns a shader
    /**
     * Color -1 is opaque white, which fillColor never equals because its alpha is always 70 or 25.
     */
    private var cachedFillColor = -1  // -1 so the very first draw always assigns a shader

    // X position of band/sample i along the horizontal axis
    private fun bandX(stepX: Float, spacing: Float, i: Int): Float =
        if (alignToBandCenters) (i + 0.5f) * stepX else i * spacing

    // Y position of a dB value along the vertical axis — 0 dB sits at centerY, ±12 dB/max at the full padded extent
    private fun bandY(centerY: Float, amp: Float, v: Float): Float =
        centerY - (v.coerceIn(-12f, 12f) / 12f) * amp

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w       = width.toFloat()
        val stepX   = w / bandValues.size
        val h       = height.toFloat()
        // stepX is computed before this check, so an empty array still reaches this return; a
        // single band has no segment to draw.
        if (w <= 0f || h <= 0f || bandValues.size < 2) return

        val centerY = h / 2f
        val vPad    = dpToPx(verticalPaddingDp) // breathing room above/below so peaks don't hit the edge
        // With h = 200 px and vPad = 4 px, centerY = 100 and amp = 96, so +6 dB lands at y = 52
        // and +20 dB is clamped to y = 4. coerceAtLeast keeps the scale positive when the padding
        // exceeds half the height.
        val amp     = (centerY - vPad).coerceAtLeast(1f) // px the full ±12 dB range maps to

        // Steps between consecutive x points: centered layout uses one step per band,
        // edge-to-edge layout uses one step per gap
        val dx = if (alignToBandCenters) stepX else w / (bandValues.size - 1)

        // Center reference line (0 dB)
        canvas.drawLine(0f, centerY, w, centerY, gridPaint)

        curvePath.reset()
        // bandX receives dx as its spacing. With w = 300 and 10 bands, edge-to-edge gives x = i *
        // 33.3 ending at 300, and centered gives x = (i + 0.5) * 30, from 15 to 285.
        curvePath.moveTo(bandX(stepX, dx, 0), bandY(centerY, amp, bandValues[0]))
        val n = bandValues.size

        for (i in 0 until n - 1) {
            val sx0 = bandX(stepX, dx, i);     val sy0 = bandY(centerY, amp, bandValues[i])
            val sx1 = bandX(stepX, dx, i + 1); val sy1 = bandY(centerY, amp, bandValues[i + 1])

            // Horizontal tangents (slope = 0) keep the cubic within the knot range → never overshoots
            val cpx = (sx1 - sx0) / 2f
            // Both control points sit halfway across the gap at their endpoints' own heights. For
            // example, from (0, 52) to (33.3, 100) they are (16.7, 52) and (16.7, 100).
            curvePath.cubicTo(sx0 + cpx, sy0, sx1 - cpx, sy1, sx1, sy1) // C1 continuous, overshoot-free
        }

        // The curve always gets a gradient fill + stroke; the fill is tinted with curveColor only when active
        fillPath.reset(); fillPath.addPath(curvePath)
        // Close the fill along the center line

        fillPath.lineTo(bandX(stepX, dx, n - 1), centerY); fillPath.lineTo(bandX(stepX, dx, 0), centerY)
        // The path drops from the last point to the center line, runs back to the first point's x,
        // and closes up to the curve start, so areas both above and below 0 dB are filled.
        fillPath.close()

        // Fades from the fill color at the top to transparent at the bottom — only reallocate when height or color changed
        val fillColor = if (active) Color.argb(70, Color.red(curveColor), Color.green(curveColor), Color.blue(curveColor))
        else Color.argb(25, 136, 136, 136)
        // Comparing the resulting ARGB value catches both a new curveColor and a toggle of active.
        if (h != lastHeight || fillColor != cachedFillColor) {
            lastHeight = h; cachedFillColor = fillColor
            // The gradient spans the full view height from y = 0, so the tint depends on absolute
            // y rather than on how far the curve reaches.
            fillPaint.shader = LinearGradient(
                0f, 0f, 0f, h,
                fillColor,
                Color.argb(0, 0, 0, 0),
                Shader.TileMode.CLAMP
            )
        }
        canvas.drawPath(fillPath, fillPaint)

        canvas.drawPath(curvePath, curvePaint) // stroke drawn above fill so the line always stays crisp
    }
}
