/*
 * One message row: sort order, add time, type, title and text.
 */
package org.cxct.sportlottery.network.message

data class Row(
    val sort: Int = 0,
    val addTime: Long = 0,
    val type: String = "",
    val title: String? = null,
    val message: String? = null
)
