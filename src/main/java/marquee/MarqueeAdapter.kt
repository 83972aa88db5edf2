/*
 * Adapter whose rows are bare single-line TextViews built in code, each bound to one string of
 * data.
 */
package marquee

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The announcement texts, one row each, side by side. */
class MarqueeAdapter : RecyclerView.Adapter<MarqueeAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    var data: List<String> = emptyList()
        private set

    /**
     * Keeps the caller's list itself, so later edits to it show only after another notify.
     */
    fun setData(list: MutableList<String>) {
        data = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
        setSingleLine()
        gravity = android.view.Gravity.CENTER_VERTICAL
        // 96 raw pixels of end padding separate neighbouring texts.
        setPadding(0, 0, 96, 0)
        // Width follows the text, and height fills the RecyclerView.
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT
        )
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = data[position]
    }
}
