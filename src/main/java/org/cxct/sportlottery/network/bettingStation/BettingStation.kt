/*
 * A betting station's id and name, decoded with default values.
 */
package org.cxct.sportlottery.network.bettingStation

data class BettingStation(
    val id: Int = 0,
    val name: String? = null
)
