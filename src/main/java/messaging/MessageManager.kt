/*
 * Fetches the message list for the given type codes from the home service, returning the raw
 * Retrofit response, whose status and body callers check.
 */
package messaging

import config.ServiceProvider
import network.NetResult
import org.cxct.sportlottery.network.message.MessageListResult
import params.RequestParams

object MessageManager {

    fun getAnnouncementRepository() = AnnouncementRepository

    object AnnouncementRepository {
        suspend fun getMessageList(typeList: Array<Int>): NetResult<MessageListResult> =
            ServiceProvider.homeService().getMessageList(RequestParams("typeList" to typeList))
    }
}
