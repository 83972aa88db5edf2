/*
 * Server config; both page switches default to true, which is also the value FeatureSwitch assumes
 * when no config is cached.
 */
package org.cxct.sportlottery.network.config

import image.ImageItem

data class ConfigData(
    val imageList: List<ImageItem>? = null,
    val resServerHost: String? = null,
    val fireworksActivity: Boolean? = null,
    val sbSportSwitch: Int? = null,
    val tabPageEnabled: Boolean = true,
    val featuredPageEnabled: Boolean = true
)
