/*
 * Shows a horizontal list of sport game-type cards with their counts and keeps one card selected.
 * selectedItem mirrors the item whose isSelected flag is true. setItems seeds it from the list,
 * onItemClick moves it, and selectGameType selects by code, either by clicking the visible card or
 * by changing state directly. Selection changes redraw only the card background through payload
 * rebinds. Optional promotion and service header cards precede the data rows, so data indices are
 * offset by headerLayoutCount.
 */
package app.mibetra

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseItemAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import come.game.okgames.R
import databinding.ItemCardBinding
import org.cxct.sportlottery.network.sport.Item
import org.cxct.sportlottery.ui.promotion.PromotionListActivity
import sport.GameIconMapper
import utils.setServiceClick

/**
 * Adapter用于展示体育游戏类型列表及数量，并处理选中事件。
 */
class GameTypeAdapter(val itemClick: (Item,Int) -> Unit) :
    BaseItemAdapter<Item, ItemCardBinding>(),OnItemClickListener {
    init {
        // The adapter is its own click listener, so every tap routes to onItemClick.
        setOnItemClickListener(this)
    }

    private var selectedItem: Item? = null

    fun addHeaderCards(activity: FragmentActivity) {
        // Returning early once headers exist keeps repeated calls from adding duplicate cards.
        if (hasHeaderLayout()) {
            return
        }

        ItemCardBinding.inflate(LayoutInflater.from(activity), recyclerView, false).also {
            it.ivIcon.setImageResource(R.drawable.ic_sport_promotion)
            it.root.setOnClickListener { vp ->
                PromotionListActivity.start(context, "体育赛事列表页赛事类别栏")
            }
            // Index -1 appends the view at the end of the header layout, which is oriented
            // horizontally.
            addHeaderView(it.root, -1, LinearLayout.HORIZONTAL)
        }
        ItemCardBinding.inflate(LayoutInflater.from(activity), recyclerView, false).also {
            it.ivIcon.setImageResource(R.drawable.ic_sport_service)
            it.root.setServiceClick(activity.supportFragmentManager)
            addHeaderView(it.root, -1, LinearLayout.HORIZONTAL)
        }


    }

    fun getSelectedItem() = selectedItem

    override fun bindItem(position: Int, binding: ItemCardBinding, item: Item) {
        binding.ivIcon.setImageResource(GameIconMapper.getGameIcon(item.code))
        binding.tvNum.text = "${item.num}"
        binding.root.setCardBackgroundColor(
            if (item.isSelected) ContextCompat.getColor(
                context, R.color.color_33025be8
            )
            else Color.TRANSPARENT)
    }

    override fun bindItemWithPayloads(
        position: Int,
        binding: ItemCardBinding,
        item: Item,
        payloads: List<Any>
    ) {
        // Payload rebinds, as sent by the selection code, refresh only the background, so the icon
        // and count are not reloaded.
        super.bindItemWithPayloads(position, binding, item, payloads)
        binding.root.setCardBackgroundColor(
            if (item.isSelected) ContextCompat.getColor(
                context, R.color.color_33025be8
            )
            else Color.TRANSPARENT)
    }

    /**
     * 用于全局设置页面Game Type
     */
    fun selectGameType(gameType: String) {
        // Selecting the code that is already selected does nothing, which avoids a repeated
        // itemClick callback.
        if (gameType == selectedItem?.code) return
        data.forEachIndexed { index, item ->
            if (item.code == gameType) {
                // If the card is on screen, clicking it runs onItemClick. Otherwise the view
                // holder is null and the same state changes happen here. Example: with
                // headerLayoutCount 1, data index 3 is adapter position 4.
                recyclerView.findViewHolderForAdapterPosition(index + headerLayoutCount)?.itemView?.performClick() ?: run {
                    selectedItem?.let {
                        it.isSelected = false
                        getItemPosition(it).also { index ->
                            notifyItemChanged(index + headerLayoutCount, index)
                        }
                    }
                    selectedItem = item.also {
                        it.isSelected = true
                    }
                    itemClick.invoke(item, index)
                    notifyItemChanged(index + headerLayoutCount, index)
                }
                return
            }
        }

    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.visibility = if (getDefItemCount() > 0) View.VISIBLE else View.GONE
    }

    override fun setItems(list: List<Item>?) {
        // recyclerViewOrNull tolerates calls made before the adapter is attached, and
        // onAttachedToRecyclerView applies the same visibility rule later.
        recyclerViewOrNull?.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        // If several items arrive flagged, find keeps the first one; with no flagged item or a
        // null list, nothing is selected.
        selectedItem = list?.find {it.isSelected }
        super.setItems(list)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = getItem(position)
        if (selectedItem == item) return
        selectedItem?.let {
            it.isSelected = false
            val index = getItemPosition(it)
            // This guards against an old selection that is no longer in the current list.
            if (index>=0 && index< getDefItemCount()) {
                notifyItemChanged(index + headerLayoutCount, Any())
            }
        }
        selectedItem = item.also { it.isSelected = true }
        // position is a data index here, so the header count is added to reach the adapter
        // position.
        notifyItemChanged(position + headerLayoutCount, Any())
        itemClick.invoke(item, position)
    }
}
