package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import org.cxct.sportlottery.ui.base.typeArguments
import quickadapter.BaseQuickAdapter

/**
 * Rows are bindings of the VB type argument (its static inflate(inflater, parent, attach)).
 */
abstract class BaseItemAdapter<T, VB : ViewBinding> : BaseQuickAdapter<T, BaseItemAdapter.Holder<VB>>() {

    class Holder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        (typeArguments(javaClass, BaseItemAdapter::class.java)[1] as Class<*>)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as VB
    )

    override fun convert(holder: Holder<VB>, position: Int, item: T, payloads: List<Any>) =
        if (payloads.isEmpty()) bindItem(position, holder.binding, item)
        else bindItemWithPayloads(position, holder.binding, item, payloads)

    open fun bindItem(position: Int, binding: VB, item: T) {}

    open fun bindItemWithPayloads(position: Int, binding: VB, item: T, payloads: List<Any>) {}

    @SuppressLint("NotifyDataSetChanged")
    open fun setItems(list: List<T>?) {
        E().clear()
        list?.let { E().addAll(it) }
        notifyDataSetChanged()
    }
}
