/*
 * Binding for item_card: a CardView root holding ivIcon and tvNum. Its inflate(inflater, parent,
 * attach) signature is the one BaseItemAdapter invokes reflectively.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import come.game.okgames.R

class ItemCardBinding(private val rootView: CardView, val ivIcon: ImageView, val tvNum: TextView) : ViewBinding {

    override fun getRoot(): CardView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemCardBinding =
            bind(inflater.inflate(R.layout.item_card, parent, false).also { if (attach) parent?.addView(it) })

        @JvmStatic
        fun bind(view: View) = ItemCardBinding(view as CardView, view.findViewById(R.id.ivIcon), view.findViewById(R.id.tvNum))
    }
}
