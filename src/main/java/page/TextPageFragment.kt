/*
 * The view is built in code, with no layout file. The title resource comes from the subclass
 * constructor, as MemberPageFragment and RefreshablePageFragment do.
 */
package page

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** The plainest page: its title, centred. */
open class TextPageFragment(private val titleRes: Int) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            setText(titleRes)
        }
}
