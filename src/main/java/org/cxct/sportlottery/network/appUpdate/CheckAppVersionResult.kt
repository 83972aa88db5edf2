/*
 * The app version check response: version fields, a file name and channel switches, all nullable.
 */
package org.cxct.sportlottery.network.appUpdate

data class CheckAppVersionResult(
    val version: String? = null,
    val miniVersion: String? = null,
    val check: String? = null,
    val fileName: String? = null,
    val controlVersion: String? = null,
    val channelSwitch: Map<String, String>? = null
)
