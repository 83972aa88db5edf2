/*
 * Shows the live page title, with the local time of the last refresh on the line below, first set
 * when the view is created.
 */
package refreshable

import android.os.Bundle
import android.view.View
import android.widget.TextView
import come.game.okgames.R
import page.TextPageFragment
import java.text.DateFormat
import java.util.Date

/** A page that shows when it was last refreshed. */
class RefreshablePageFragment : TextPageFragment(R.string.page_live) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = refresh()

    /**
     * With no view, before creation or after destruction, the call does nothing.
     */
    fun refresh() {
        (view as? TextView)?.text = "${getString(R.string.page_live)}\n${DateFormat.getTimeInstance().format(Date())}"
    }
}
