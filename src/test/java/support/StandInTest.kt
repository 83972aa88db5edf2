package support

import android.os.Looper
import config.AppConfig
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.cxct.sportlottery.ui.maintab.MainTabActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.ConfigCache
import repository.UserSession
import server.StandInServer
import java.io.File

/**
 * Runs each test against the stand-in server on the test data folder, signed out.
 */
@RunWith(RobolectricTestRunner::class)
abstract class StandInTest {

    @Before
    fun startServer() {
        serve(File("src/test/resources/standin"))
        UserSession.logout()
        ConfigCache.setConfigLoaded(false)
        ConfigCache.setConfigData(null)
    }

    private val started = mutableListOf<ActivityController<MainTabActivity>>()

    @After
    fun stopApp() {
        started.forEach { it.pause().stop().destroy() }
        StandInServer.stop()
    }

    /** Starts the app's launcher; it is destroyed after the test. */
    fun startMainTab(): MainTabActivity =
        Robolectric.buildActivity(MainTabActivity::class.java).setup().also { started += it }.get()

    fun serve(folder: File?) {
        AppConfig.setCurrentHost(StandInServer.start(folder, 0))
        StandInServer.requests.clear()
    }

    /** Runs the main looper until [value] gives non-null, for at most five seconds. */
    fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    fun paths(): List<String> = StandInServer.requests.map { "${it.method} ${it.path}" }
}
