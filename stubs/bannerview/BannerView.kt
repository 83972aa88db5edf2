// Stand-in for a banner library view: one ImageView, paged on a timer, with the members the code calls.
package bannerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

class BannerView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    var data: List<Any> = emptyList()
        private set
    private var index = 0
    private var autoPlay = false
    private var loop = true
    private var onItemClick: ((BannerView, Any, View, Int) -> Unit)? = null
    private var onLoadImage: ((BannerView, Any, View, Int) -> Unit)? = null

    private val next = Runnable {
        when {
            index + 1 < data.size -> show(index + 1)
            loop -> show(0)
        }
        schedule()
    }

    init {
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        image.setOnClickListener { v -> data.getOrNull(index)?.let { onItemClick?.invoke(this, it, v, index) } }
    }

    /** Auto-play on/off: pages every INTERVAL_MS when there are two or more pages. */
    fun setAutoPlayAble(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        schedule()
    }

    /** Loop on/off: with it off, auto-play stops at the last page. */
    fun setHandLoop(loop: Boolean) {
        this.loop = loop
    }

    fun setOnItemClickListener(listener: (banner: BannerView, model: Any, view: View, position: Int) -> Unit) {
        onItemClick = listener
    }

    /** Called for each page shown; view is the ImageView. */
    fun loadImage(loader: (banner: BannerView, model: Any, view: View, position: Int) -> Unit) {
        onLoadImage = loader
    }

    fun setBannerData(list: MutableList<out Any>) {
        data = list.toList()
        if (data.isNotEmpty()) show(0)
        schedule()
    }

    private fun show(position: Int) {
        index = position
        onLoadImage?.invoke(this, data[position], image, position)
    }

    private fun schedule() {
        removeCallbacks(next)
        if (autoPlay && data.size > 1 && (loop || index + 1 < data.size)) postDelayed(next, INTERVAL_MS)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        schedule()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val INTERVAL_MS = 3000L
    }
}
