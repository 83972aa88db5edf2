/*
 * Tests the version check. Each test writes checkAppVersion.json into a temporary folder,
 * StandInServer serves it on port 8088, and the test reads the flags the view model posts. One
 * case goes through the main tab to its update dialog, one serves no data, and a table maps
 * version, check and minimum to the need and force flags.
 */
package app

import android.widget.TextView
import app.versionupdate.VersionUpdateViewModel
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
import support.StandInTest
import java.io.File

class VersionUpdateViewModelTest : StandInTest() {

    @get:Rule
    val folder = TemporaryFolder()

    /** Serves the version on the first configured host; the second one refuses. */
    private fun serveVersion(json: String) {
        val dir = folder.newFolder()
        File(dir, "api/front/index").mkdirs()
        // The given json becomes the data field, so passing "null" gives a success response that
        // has no data.
        File(dir, "api/front/index/checkAppVersion.json").writeText("""{"success":true,"data":$json}""")
        StandInServer.start(dir, 8088)
    }

    /**
     * Returns the need-update and force-update flags for one served version; miniVersion defaults
     * to "1_0".
     */
    private fun check(version: String, check: String, miniVersion: String = "1_0"): Pair<Boolean, Boolean> {
        serveVersion("""{"version":"$version","check":"$check","miniVersion":"$miniVersion"}""")
        val viewModel = VersionUpdateViewModel(RuntimeEnvironment.getApplication())
        viewModel.checkAppMinVersion()
        return await { viewModel.getUpdateLiveData().value }.let { it.isNeedUpdate to it.isForceUpdate }
    }

    @Test
    fun startPromptsForANewerVersion() {
        serveVersion("""{"version":"185_1.7.0","check":"1","miniVersion":"184_1.6.26","fileName":"app.apk",
            "controlVersion":"1.6.25,1.6.26","channelSwitch":{"appluck2":"1.6.26"}}""")
        startMainTab()
        val dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(dialog.findViewById<TextView>(android.R.id.message).text.contains("185_1.7.0"))
        // The same response also sets the current host to the serving one and stores the apk name,
        // the version-control flag and the channel-switch flag.
        assertEquals("http://127.0.0.1:8088/", AppConfig.getCurrentHost())
        assertEquals("app.apk", AppConfig.apkFileName)
        assertTrue(AppConfig.isVersionControlled && AppConfig.isChannelSwitchOpen)
    }

    @Test
    fun aCheckNoHostPassesEndsWithNoUpdate() {
        // The first host answers without data and the second refuses the connection.
        serveVersion("null")
        val viewModel = VersionUpdateViewModel(RuntimeEnvironment.getApplication())
        viewModel.checkAppMinVersion()
        val state = await { viewModel.getUpdateLiveData().value }
        // With no usable data, nothing is needed or forced, and versionName reads "184_1.6.26".
        assertEquals(listOf(false, false, "184_1.6.26"), listOf(state.isNeedUpdate, state.isForceUpdate, state.versionName))
    }

    @Test
    fun versionsCompareByPartsOrByCode() {
        // These rows behave as if the local version were 184_1.6.26. A higher code before the
        // underscore needs an update even with check "0", while a higher dotted part needs one
        // only with check "1". A malformed part needs no update. A miniVersion above the local
        // version forces an update.
        assertEquals(true to false, check("185_1.6.26", "1"))
        assertEquals(false to false, check("184_1.6.26", "1"))
        assertEquals(true to false, check("184_1.6.27", "1"))
        assertEquals(false to false, check("184_1..27", "1"))
        assertEquals(false to false, check("184_1.6.27", "0"))
        assertEquals(true to false, check("185_1.0.0", "0"))
        assertEquals(false to true, check("183_1.0.0", "1", "184_1.6.30"))
        assertEquals(false to false, check("183_1.0.0", "1", "184_1.6.26"))
    }
}
