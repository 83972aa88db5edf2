/*
 * A code with a count, and a mutable selection flag for lists.
 */
package org.cxct.sportlottery.network.sport

data class Item(
    val code: String = "",
    val num: Int = 0,
    var isSelected: Boolean = false
)
