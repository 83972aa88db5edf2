/*
 * Suspends to fetch the announcement repository's message list for the fixed codes 1, 2 and 3.
 */
package home.ui

import messaging.MessageManager
import network.NetResult
import org.cxct.sportlottery.network.message.MessageListResult

suspend fun announcementContinuation(): NetResult<MessageListResult> {
    return MessageManager.getAnnouncementRepository().getMessageList(arrayOf(1, 2, 3))
}
