/*
 * Builds a horizontal bar in code, with a menu icon on the left and a balance text that takes the
 * remaining width, and binds that text to the session's money.
 */
package widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import repository.UserSession
import utils.TextUtil

/** The home top bar: a menu button and the user's balance. */
class HomeToolbar(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val menuButton = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_menu_sort_by_size)
    }

    val tvUserMoney = TextView(context).apply {
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
        text = "--"
    }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(menuButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        // Zero width with weight 1 lets the balance fill whatever space the icon leaves.
        addView(tvUserMoney, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
    }

    fun setMenuClick(onClick: () -> Unit) = menuButton.setOnClickListener { onClick() }

    /** Shows UserSession.userMoney ("--" when unknown) while the fragment's view lives. */
    fun attach(fragment: Fragment) {
        // Observing through viewLifecycleOwner ends the updates when the fragment's view is
        // destroyed, and it means this must be called only once that view exists.
        UserSession.userMoney.observe(fragment.viewLifecycleOwner) {
            tvUserMoney.text = if (it == null) "--" else TextUtil.formatMoney(it)
        }
    }
}
