/*
 * Draws a rounded track over the whole view, then a rounded thumb on top of it; the thumb's width
 * is a share of the view and its left edge moves with progress, and both setters clamp to 0..1 and
 * redraw.
 */
package widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A scroll indicator: a thumb, ratio wide, placed at progress (0..1) over a track. */
class HIndicator(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var ratio = 1f
    private var progress = 0f

    fun setRatio(ratio: Float) {
        this.ratio = ratio.coerceIn(0f, 1f)
        invalidate()
    }

    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        paint.color = 0x33025BE8
        canvas.drawRoundRect(0f, 0f, w, h, h / 2, h / 2, paint)
        val thumb = w * ratio
        // The thumb moves only over the space it leaves free: w 200, ratio 0.25 and progress 0.5
        // give a thumb of 50 starting at 75.
        val left = (w - thumb) * progress
        paint.color = 0xFF025BE8.toInt()
        canvas.drawRoundRect(left, 0f, left + thumb, h, h / 2, h / 2, paint)
    }
}
