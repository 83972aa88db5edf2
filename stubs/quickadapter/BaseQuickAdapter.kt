// Stand-in for a RecyclerView adapter library: a data list after header rows, and row clicks,
// under the short member names the app calls.
package quickadapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listener.OnItemClickListener

abstract class BaseQuickAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val data = mutableListOf<T>()
    private val headers = mutableListOf<View>()
    private var listener: OnItemClickListener? = null
    private var recycler: RecyclerView? = null

    protected abstract fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH

    /** Binds data row [position]; [payloads] is empty for a full bind. */
    protected abstract fun convert(holder: VH, position: Int, item: T, payloads: List<Any>)

    /** Sets the row click listener. */
    fun z0(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /** Whether header views exist. */
    fun a0() = headers.isNotEmpty()

    fun headerCount() = headers.size

    /** The attached RecyclerView; throws before attach. */
    fun X(): RecyclerView = checkNotNull(recycler) { "adapter not attached" }

    fun Y() = recycler

    fun D(): Context = X().context

    /** Adds a header row at [index] (-1: last). Each header is its own row, so [orientation] is unused. */
    fun k(view: View, index: Int, orientation: Int): Int {
        val i = if (index !in 0..headers.size) headers.size else index
        headers.add(i, view)
        notifyItemInserted(i)
        return i
    }

    fun E(): MutableList<T> = data

    fun P(position: Int) = data[position]

    fun R(item: T) = data.indexOf(item)

    fun F() = data.size

    override fun getItemCount() = headers.size + data.size

    override fun getItemViewType(position: Int) = if (position < headers.size) HEADER + position else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType >= HEADER) return object : RecyclerView.ViewHolder(headers[viewType - HEADER]) {}
        return onCreateDefViewHolder(parent, viewType).apply {
            itemView.setOnClickListener { v ->
                val p = bindingAdapterPosition - headers.size
                if (p >= 0) listener?.onItemClick(this@BaseQuickAdapter, v, p)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val p = position - headers.size
        if (p >= 0) convert(holder as VH, p, data[p], payloads)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recycler = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recycler = null
    }

    private companion object {
        const val HEADER = 0x10000
    }
}
