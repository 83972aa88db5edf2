/*
 * Positions are computed from raw screen coordinates recorded at ACTION_DOWN. moveInParent turns
 * the target into a translation relative to the view's layout position; FloatingHelper also uses
 * it to re-clamp floats after layout.
 */
package floating

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/** Drags the view inside its parent; a touch that does not move is a click. */
class DragTouchListener : View.OnTouchListener {

    private var downX = 0f
    private var downY = 0f
    private var startX = 0f
    private var startY = 0f
    private var dragging = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                startX = v.x
                startY = v.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                val slop = ViewConfiguration.get(v.context).scaledTouchSlop
                // With a slop of 8 px, a 5 px move does nothing. A 12 px move starts dragging, and
                // later moves follow even when they are smaller than the slop.
                if (dragging || abs(dx) > slop || abs(dy) > slop) {
                    dragging = true
                    v.moveInParent(startX + dx, startY + dy)
                }
            }
            MotionEvent.ACTION_UP -> if (!dragging) v.performClick()
        }
        // Consuming every event bypasses the view's own click handling, which is why performClick
        // is called explicitly.
        return true
    }
}

/** Puts the view at (x, y), kept inside its parent's bounds. */
fun View.moveInParent(x: Float, y: Float) {
    val parent = parent as? View ?: return
    // Example: parent 1000 wide, view 200 wide, left 50, x 900. The x is clamped to 800, giving
    // translationX 750.
    translationX = x.coerceIn(0f, (parent.width - width).coerceAtLeast(0).toFloat()) - left
    translationY = y.coerceIn(0f, (parent.height - height).coerceAtLeast(0).toFloat()) - top
}
