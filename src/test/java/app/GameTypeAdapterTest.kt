/*
 * Checks the game type list in two places, the main tab's page and a bare horizontal RecyclerView.
 * It verifies card text, icon and tint, the two header cards' clicks, and that selecting marks one
 * item and reports a click only when the selection changes.
 */
package app

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mibetra.GameTypeAdapter
import come.game.okgames.R
import databinding.ItemCardBinding
import org.cxct.sportlottery.network.sport.Item
import org.cxct.sportlottery.ui.maintab.MainTabActivity
import org.cxct.sportlottery.ui.promotion.PromotionListActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.StandInTest

class GameTypeAdapterTest : StandInTest() {

    private lateinit var activity: MainTabActivity

    @Before
    fun startApp() {
        activity = startMainTab()
    }

    private fun card(list: RecyclerView, position: Int) = ItemCardBinding.bind(list.getChildAt(position))

    /**
     * The card's background tint shows selection: color_33025be8 when selected, transparent
     * otherwise.
     */
    private fun tint(list: RecyclerView, position: Int) = card(list, position).root.cardBackgroundColor.defaultColor

    @Test
    fun tabPageListsTheSportTypes() {
        activity.showTabPage()
        // Four children means the header group at 0 plus three type cards.
        val list = await {
            (activity.supportFragmentManager.findFragmentById(R.id.flPage)?.view as? RecyclerView)?.takeIf { it.childCount == 4 }
        }
        assertEquals("12", card(list, 1).tvNum.text.toString())
        assertEquals(R.drawable.ic_game_ft, shadowOf(card(list, 1).ivIcon.drawable).createdFromResId)
        assertEquals(ContextCompat.getColor(activity, R.color.color_33025be8), tint(list, 2))
        val headers = list.getChildAt(0) as ViewGroup
        // The first header opens the promotion list; the second shows a dialog, which is awaited
        // until it is showing.
        headers.getChildAt(0).performClick()
        assertEquals(PromotionListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        headers.getChildAt(1).performClick()
        await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
    }

    @Test
    fun oneTypeIsSelectedAtATime() {
        val clicks = mutableListOf<Pair<String, Int>>()
        val adapter = GameTypeAdapter { item, position -> clicks += item.code to position }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity, 0, false) }
        activity.setContentView(list)
        list.adapter = adapter
        adapter.addHeaderCards(activity)
        // BK starts selected and sits at child 2, after the header at child 0.
        adapter.setItems(listOf(Item("FT", 1), Item("BK", 2, true), Item("TN", 3)))
        await { list.takeIf { it.childCount == 4 } }

        list.getChildAt(3).performClick()
        // Clicking TN a second time while it is already selected reports nothing, so one click is
        // recorded, carrying its item position 2.
        list.getChildAt(3).performClick()
        // Tint changes only appear after the next layout, so the test waits until no layout is
        // pending.
        await { list.takeIf { !it.isLayoutRequested } }
        assertEquals(listOf("TN" to 2), clicks)
        assertEquals(Color.TRANSPARENT, tint(list, 2))
        assertEquals(ContextCompat.getColor(activity, R.color.color_33025be8), tint(list, 3))

        // An unknown code changes nothing, and selecting FT twice records one click, the same way
        // a tap does, with FT at item position 0.
        adapter.selectGameType("XX")
        adapter.selectGameType("FT")
        adapter.selectGameType("FT")
        await { list.takeIf { !it.isLayoutRequested } }
        assertEquals(listOf("TN" to 2, "FT" to 0), clicks)
        assertEquals(listOf(true, false, false), adapter.data.map { it.isSelected })
        assertEquals(Color.TRANSPARENT, tint(list, 3))
    }
}
