package menu

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import come.game.okgames.R
import featured.FeaturedPageFragment
import homemain.HomeMainFragment
import hot.HotFragment
import member.MemberPageFragment
import refreshable.RefreshablePageFragment
import repository.FeatureSwitch
import tabpage.TabPageFragment

/** A menu entry: the page it shows in flContent, or null for one that opens something else. */
data class MenuItem(val clazz: Class<out Fragment>?, val titleRes: Int)

/**
 * The home menu row. A tap calls onClick and, when it returns true, selects the row. The first
 * entry (HotFragment, the page shown first) starts selected.
 */
class MenuAdapter(private val onClick: (MenuItem) -> Boolean) : RecyclerView.Adapter<MenuAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var items = buildItems()
    private var selected: MenuItem? = items.first()

    private fun buildItems() = listOfNotNull(
        MenuItem(HotFragment::class.java, R.string.page_hot),
        MenuItem(HomeMainFragment::class.java, R.string.page_home),
        MenuItem(RefreshablePageFragment::class.java, R.string.page_live),
        MenuItem(MemberPageFragment::class.java, R.string.page_member),
        MenuItem(TabPageFragment::class.java, R.string.page_sports).takeIf { FeatureSwitch.isTabPageEnabled() },
        MenuItem(FeaturedPageFragment::class.java, R.string.page_featured)
            .takeIf { FeatureSwitch.isFeaturedPageEnabled() },
        MenuItem(null, R.string.promo),
        MenuItem(null, R.string.LT050_1),
        MenuItem(null, R.string.P333)
    )

    /** Rebuilds the list, leaving out the pages whose feature switch is off. */
    fun refreshItems() {
        items = buildItems()
        notifyDataSetChanged()
    }

    fun selectedPosition(): Int = items.indexOf(selected).coerceAtLeast(0)

    fun updateSelection() = notifyItemChanged(selectedPosition())

    /** How many screens of PAGE_SIZE rows the menu spans. */
    fun pageCount(): Int = (items.size + PAGE_SIZE - 1) / PAGE_SIZE

    /** Redraws the rows, so they are current when the home screen comes back. */
    fun onHidden() = notifyDataSetChanged()

    fun homePosition(): Int = items.indexOfFirst { it.clazz == HomeMainFragment::class.java }.coerceAtLeast(0)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setPadding(32, 0, 32, 0)
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT
            )
        }
        val holder = Holder(text)
        text.setOnClickListener {
            val item = items.getOrNull(holder.bindingAdapterPosition) ?: return@setOnClickListener
            if (onClick(item)) {
                val old = selectedPosition()
                selected = item
                notifyItemChanged(old)
                notifyItemChanged(selectedPosition())
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.setText(item.titleRes)
        holder.text.setBackgroundColor(
            if (item == selected) ContextCompat.getColor(holder.text.context, R.color.color_33025be8) else 0
        )
    }

    private companion object {
        const val PAGE_SIZE = 5
    }
}
