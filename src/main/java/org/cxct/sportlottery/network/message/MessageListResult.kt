/*
 * A message list response: the shared status fields plus nullable rows.
 */
package org.cxct.sportlottery.network.message

import org.cxct.sportlottery.network.NetResult

data class MessageListResult(
    val rows: List<Row>? = null
) : NetResult()
