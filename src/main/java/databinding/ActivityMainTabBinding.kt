/*
 * Hand-written binding for activity_main_tab: a FrameLayout root with two child frames, flHome and
 * flPage.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import come.game.okgames.R

class ActivityMainTabBinding(private val rootView: FrameLayout, val flHome: FrameLayout, val flPage: FrameLayout) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainTabBinding {
            // Inflated without a parent, so the root's XML layout params are not applied.
            val root = inflater.inflate(R.layout.activity_main_tab, null) as FrameLayout
            return ActivityMainTabBinding(root, root.findViewById(R.id.flHome), root.findViewById(R.id.flPage))
        }
    }
}
