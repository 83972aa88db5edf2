// Stand-in for a RecyclerView adapter library: the row click listener of quickadapter.BaseQuickAdapter.
package listener

import android.view.View
import quickadapter.BaseQuickAdapter

fun interface OnItemClickListener {
    /** [position] is the row's position in the data list (header rows not counted). */
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}
