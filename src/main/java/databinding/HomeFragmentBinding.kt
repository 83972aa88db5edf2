/*
 * Each id is looked up once on the coordinator root and kept as a typed field, so callers never
 * need findViewById. inflate builds the tree and may attach it, while bind wraps a tree that
 * already exists.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import bannerview.BannerView
import com.google.android.material.appbar.AppBarLayout
import come.game.okgames.R
import widget.HIndicator
import widget.HomeToolbar
import widget.MarqueeRecyclerView
import widget.SignFloatButton

/** The binding of layout/home_fragment.xml, as the generated one would be. */
class HomeFragmentBinding private constructor(private val rootView: CoordinatorLayout) : ViewBinding {
    /**
     * The lookups run in the constructor. An id missing from the layout yields null, which fails
     * the non-null assignment with a NullPointerException at that point.
     */
    val appBarLayout: AppBarLayout = rootView.findViewById(R.id.appBarLayout)
    val homeToolbar: HomeToolbar = rootView.findViewById(R.id.homeToolbar)
    val rvMenu: RecyclerView = rootView.findViewById(R.id.rvMenu)
    val hIndicator: HIndicator = rootView.findViewById(R.id.hIndicator)
    val cvBanner: CardView = rootView.findViewById(R.id.cvBanner)
    val topBanner: BannerView = rootView.findViewById(R.id.topBanner)
    val linMarquee: LinearLayout = rootView.findViewById(R.id.linMarquee)
    val rvMarquee: MarqueeRecyclerView = rootView.findViewById(R.id.rvMarquee)
    val flContent: FrameLayout = rootView.findViewById(R.id.flContent)
    val floatingContainer: FrameLayout = rootView.findViewById(R.id.floatingContainer)
    val ivService: ImageView = rootView.findViewById(R.id.ivService)
    val fbtnFirstDeposit: LinearLayout = rootView.findViewById(R.id.fbtnFirstDeposit)
    val ivFirstDeposit: ImageView = rootView.findViewById(R.id.ivFirstDeposit)
    val tvFirstDeposit: TextView = rootView.findViewById(R.id.tvFirstDeposit)
    val linBetShootWin: LinearLayout = rootView.findViewById(R.id.linBetShootWin)
    val ivCloseBetShootWin: ImageView = rootView.findViewById(R.id.ivCloseBetShootWin)
    val linFloatFirework: LinearLayout = rootView.findViewById(R.id.linFloatFirework)
    val ivCloseFirework: ImageView = rootView.findViewById(R.id.ivCloseFirework)
    /**
     * SignFloatButton and the other custom types must match the classes in the layout, or the
     * typed assignment throws ClassCastException.
     */
    val fbtnSignActivity: SignFloatButton = rootView.findViewById(R.id.fbtnSignActivity)

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeFragmentBinding {
            // Inflated with the parent for layout params but not attached, then added by hand only
            // when asked. A null parent with attachToParent true attaches nothing.
            val root = inflater.inflate(R.layout.home_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): HomeFragmentBinding = HomeFragmentBinding(view as CoordinatorLayout)
    }
}
