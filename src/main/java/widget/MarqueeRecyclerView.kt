package widget

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that scrolls itself sideways, a few pixels each frame, back to the start at the end.
 * The loop reposts itself until stopped, so under Robolectric let the looper run for a time
 * (idleFor) rather than until empty.
 */
class MarqueeRecyclerView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    private val step = object : Runnable {
        override fun run() {
            if (canScrollHorizontally(1)) scrollBy(STEP_PX, 0) else scrollToPosition(0)
            postDelayed(this, FRAME_MS)
        }
    }

    /** Stops scrolling when the owner is destroyed. */
    fun bindLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) stopAutoScroll(false)
        })
    }

    fun startAutoScroll(fromStart: Boolean) {
        removeCallbacks(step)
        if (fromStart) scrollToPosition(0)
        postDelayed(step, FRAME_MS)
    }

    fun stopAutoScroll(reset: Boolean) {
        removeCallbacks(step)
        if (reset) scrollToPosition(0)
    }

    private companion object {
        const val STEP_PX = 2
        const val FRAME_MS = 16L
    }
}
