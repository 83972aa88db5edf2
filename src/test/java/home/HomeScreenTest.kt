/*
 * Runs the main tab activity and checks the home fragment from end to end. It covers which
 * banners, marquee lines, floats and balance appear, where each click leads, how the menu switches
 * pages and guards items that need a login, how hide mode trims the banners, and how the
 * first-deposit float shows each status.
 */
package home

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import bean.XBannerImage
import come.game.okgames.R
import deposit.DepositConfig
import deposit.FirstDepositDetail
import global.GlobalEvents
import home.ui.HomeFragment
import homemain.HomeMainFragment
import hot.HotFragment
import marquee.MarqueeAdapter
import org.cxct.sportlottery.ui.maintab.MainTabActivity
import org.cxct.sportlottery.ui.news.NewsActivity
import org.cxct.sportlottery.ui.promotion.PromotionListActivity
import org.cxct.sportlottery.ui.sport.endcard.EndCardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import refreshable.RefreshablePageFragment
import repository.ConfigEvents
import repository.UserSession
import support.StandInTest
import tabpage.TabPageFragment
import utils.hideModeOn

class HomeScreenTest : StandInTest() {

    private lateinit var activity: MainTabActivity
    private lateinit var home: HomeFragment

    private fun start(signedIn: Boolean = true) {
        if (signedIn) UserSession.login("token", 7L)
        activity = startMainTab()
        home = activity.supportFragmentManager.findFragmentById(R.id.flHome) as HomeFragment
    }

    /**
     * A started activity is reported by its component class when it has one, and by its data URL
     * otherwise, so app screens and web pages can be checked the same way.
     */
    private fun started(): String? = shadowOf(activity).nextStartedActivity?.let { it.component?.className ?: it.dataString }

    private fun clickMenu(position: Int) {
        home.binding.rvMenu.scrollToPosition(position)
        await { home.binding.rvMenu.findViewHolderForAdapterPosition(position) }.itemView.performClick()
        await { true }
    }

    @Test
    fun homeScreenShowsItsData() {
        start()
        val b = home.binding
        await { true.takeIf { b.fbtnFirstDeposit.isShown && b.fbtnSignActivity.isShown && b.linMarquee.isShown } }
        assertTrue(home.getCurrentFragment() is HomeMainFragment)
        // The Hidden banner appears because hide mode is off; the first banner's image URL is
        // c.png with the "res/" prefix.
        assertEquals(listOf("Newest", "High", "Low", "Hidden"), b.topBanner.data.map { (it as XBannerImage).imageTitle })
        assertEquals("res/c.png", (b.topBanner.data[0] as XBannerImage).imageUrl)
        assertEquals(listOf("Top - b", "New - c", "Old - a"), (b.rvMarquee.adapter as MarqueeAdapter).data)
        assertEquals("100", b.tvFirstDeposit.text.toString())
        assertTrue(b.linBetShootWin.isShown && b.linFloatFirework.isShown)
        // This is the colour SignFloatButton.setClaimable(true) sets.
        assertEquals(0xFFFF9800.toInt(), (b.fbtnSignActivity.background as ColorDrawable).color)
        b.homeToolbar.tvUserMoney.performClick()
        // The text is awaited until it reads 88.50, the two-decimal form from
        // TextUtil.formatMoney.
        await { b.homeToolbar.tvUserMoney.text.toString().takeIf { it == "88.50" } }

        b.topBanner.getChildAt(0).performClick()
        // The link carries user id 7 from the login in start and the language code en.
        assertTrue(started()!!.endsWith("activity/sweepstakes?userId=7&lang=en"))
        b.linMarquee.performClick()
        assertEquals(NewsActivity::class.java.name, started())
        b.linBetShootWin.performClick()
        assertTrue(started()!!.endsWith("activity/betShootWin"))
        b.fbtnSignActivity.performClick()
        assertTrue(await { started() }.endsWith("activity/signIn"))
        b.fbtnFirstDeposit.performClick()
        await { ShadowDialog.getLatestDialog() }

        b.ivCloseBetShootWin.performClick()
        b.ivCloseFirework.performClick()
        // Once closed, both floats must stay hidden even after the brand-new status and the config
        // result are posted again.
        home.viewModel.brandNewEventStatus.value = true
        ConfigEvents.configResult.value = ConfigEvents.configResult.value
        assertFalse(b.linBetShootWin.isShown || b.linFloatFirework.isShown)
    }

    @Test
    fun menuSwitchesPagesAndOpensScreens() {
        start(signedIn = false)
        // Signed out, menu 0 shows the hot page, and menu 2 leaves that page in place and toasts
        // start_login_first.
        clickMenu(0)
        assertTrue(home.getCurrentFragment() is HotFragment)
        clickMenu(2)
        assertTrue(home.getCurrentFragment() is HotFragment)
        assertEquals(activity.getString(R.string.start_login_first), ShadowToast.getTextOfLatestToast())
        clickMenu(6)
        assertEquals(PromotionListActivity::class.java.name, started())
        clickMenu(8)
        assertEquals(EndCardActivity::class.java.name, started())
        clickMenu(7)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        clickMenu(4)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.flPage) is TabPageFragment)

        UserSession.login("token", 7L)
        activity.onBackPressed()
        clickMenu(2)
        val live = home.getCurrentFragment() as RefreshablePageFragment
        (live.view as android.widget.TextView).text = ""
        GlobalEvents.refreshEvent.value = Unit
        assertTrue((live.view as android.widget.TextView).text.isNotEmpty())
    }

    @Test
    fun bannersAndMarqueeFollowTheirRules() {
        // hideModeOn is global, so finally resets it to keep later tests unaffected.
        hideModeOn = true
        try {
            start(signedIn = false)
            val b = home.binding
            await { true.takeIf { b.linMarquee.isShown } }
            assertEquals(listOf("Newest", "High", "Low"), b.topBanner.data.map { (it as XBannerImage).imageTitle })
            assertFalse(b.fbtnSignActivity.isShown)
            // Signed out, the firework float starts nothing and toasts login_first, as
            // Context.runWithLogin does when a login is needed.
            b.linFloatFirework.performClick()
            assertNull(started())
            assertEquals(activity.getString(R.string.login_first), ShadowToast.getTextOfLatestToast())
        } finally {
            hideModeOn = false
        }
    }

    @Test
    fun firstDepositShowsEachStatus() {
        serve(null)
        start(signedIn = false)
        val b = home.binding
        val limit = DepositConfig(300)
        // With an end 90.9 s ahead the countdown reads 00:01:30, because whole seconds are
        // floored.
        home.showFirstDeposit(FirstDepositDetail(0, System.currentTimeMillis() + 90_900, limit))
        await { b.tvFirstDeposit.text.toString().takeIf { it == "00:01:30" } }
        assertEquals(View.VISIBLE, b.fbtnFirstDeposit.visibility)
        home.showFirstDeposit(FirstDepositDetail(1, 0, limit))
        // Status 1 shows the config limit, 300; status 3 shows the amount given as the fourth
        // argument, with two decimals.
        assertEquals("300", b.tvFirstDeposit.text.toString())
        home.showFirstDeposit(FirstDepositDetail(3, 0, limit, 5.5))
        assertEquals("5.50", b.tvFirstDeposit.text.toString())
        home.showFirstDeposit(FirstDepositDetail(0, 0, limit))
        // Status 0 with no end time keeps the previous text; status 6 hides the float.
        assertEquals("5.50", b.tvFirstDeposit.text.toString())
        home.showFirstDeposit(FirstDepositDetail(6))
        assertEquals(View.GONE, b.fbtnFirstDeposit.visibility)
    }
}
