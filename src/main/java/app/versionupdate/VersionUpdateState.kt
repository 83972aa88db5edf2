/*
 * Outcome of an update check: need and force flags, the version name and the raw
 * CheckAppVersionResult.
 */
package app.versionupdate

import org.cxct.sportlottery.network.appUpdate.CheckAppVersionResult

data class VersionUpdateState(
    val isNeedUpdate: Boolean = false,
    val isForceUpdate: Boolean = false,
    val versionName: String = "",
    val result: CheckAppVersionResult? = null
)
