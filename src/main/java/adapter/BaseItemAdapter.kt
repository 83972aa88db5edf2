/*
 * Generic list adapter. Each row's binding is made by reflectively invoking the static inflate of
 * the VB class. Subclasses fill rows by overriding bindItem or bindItemWithPayloads, and receive a
 * position counted from the first data item.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.cxct.sportlottery.ui.base.typeArguments

/**
 * Rows are bindings of the VB type argument (its static inflate(inflater, parent, attach)).
 */
abstract class BaseItemAdapter<T, VB : ViewBinding> : BaseQuickAdapter<T, BaseItemAdapter.Holder<VB>>(0) {

    /**
     * The holder keeps the typed binding, so the bind methods reach views without findViewById
     * lookups.
     */
    class Holder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        (typeArguments(javaClass, BaseItemAdapter::class.java)[1] as Class<*>)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as VB
    )

    /**
     * Positions exclude headers: with one header, the row at layoutPosition 3 is passed as
     * position 2.
     */
    override fun convert(holder: Holder<VB>, item: T) =
        bindItem(holder.layoutPosition - headerLayoutCount, holder.binding, item)

    /**
     * The payload variant defaults to doing nothing, so a subclass that posts partial updates must
     * override bindItemWithPayloads.
     */
    override fun convert(holder: Holder<VB>, item: T, payloads: List<Any>) =
        bindItemWithPayloads(holder.layoutPosition - headerLayoutCount, holder.binding, item, payloads)

    open fun bindItem(position: Int, binding: VB, item: T) {}

    open fun bindItemWithPayloads(position: Int, binding: VB, item: T, payloads: List<Any>) {}

    @SuppressLint("NotifyDataSetChanged")
    open fun setItems(list: List<T>?) {
        // The list is cleared first, so a null list leaves the adapter empty.
        data.clear()
        list?.let { data.addAll(it) }
        notifyDataSetChanged()
    }
}
