/*
 * A news headline entry that holds only its id and title.
 */
package org.cxct.sportlottery.network.news

data class News(
    val id: Int = 0,
    val title: String? = null
)
