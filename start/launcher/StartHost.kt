package launcher

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bean.XBannerImage
import come.game.okgames.R
import config.AppConfig
import home.ui.HomeFragment
import org.cxct.sportlottery.ui.maintab.MainTabActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repository.UserSession
import server.StandInServer
import java.io.File
import java.net.URI

/**
 * Start host: stand-in server on the folder, the user (if any) signed in through a stand-in for the
 * sign-in service (a fixed token), MainTabActivity run ~3 s, then what home shows.
 */
object StartHost {
    /**
     * Set only by show; reading it first throws.
     */
    lateinit var activity: MainTabActivity

    fun show(folder: String?, user: Long?): String {
        val dir = folder?.let(::File)
        val host = runCatching { StandInServer.start(dir, URI(AppConfig.getHostList()[0]).port) }
            .getOrElse { StandInServer.start(dir, 0) }
        AppConfig.setCurrentHost(host)
        user?.let { UserSession.login("standin-token", it) }
        activity = Robolectric.buildActivity(MainTabActivity::class.java).setup().get()
        // Thirty rounds of idling plus 100 ms sleeps give about 3 s for replies from background
        // threads to reach the main thread.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        val fm = activity.supportFragmentManager
        val home = fm.findFragmentById(R.id.flHome) as HomeFragment
        val b = home.binding
        val floats = mapOf("firstDeposit" to b.fbtnFirstDeposit, "betShootWin" to b.linBetShootWin,
            "firework" to b.linFloatFirework, "sign" to b.fbtnSignActivity, "service" to b.ivService)
        return """
            |server: $host (${folder ?: "no folder"}), asked: ${StandInServer.requests.map { it.path }.distinct()}
            |${if (UserSession.isLoggedIn()) "signed in: ${UserSession.userId()}" else "signed out"}
            |page: ${(fm.findFragmentById(R.id.flPage) ?: home.getCurrentFragment())?.javaClass?.simpleName}
            |menu: ${children(b.rvMenu).map { texts(it).joinToString(" ") }}
            |floats shown: ${floats.filterValues { it.isShown }.keys}
            |banners: ${if (b.topBanner.isShown) b.topBanner.data.map { (it as XBannerImage).imageTitle } else "hidden"}
            |marquee: ${if (b.linMarquee.isShown) texts(b.rvMarquee) else "hidden"}
            |dialog: ${ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }}
        """.trimMargin()
    }

    private fun children(v: View) = if (v is ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList()

    /**
     * Collects non-blank TextView texts depth-first in child order; other leaves give nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOfNotNull(v.text?.toString()?.ifBlank { null }) else children(v).flatMap(::texts)
}
