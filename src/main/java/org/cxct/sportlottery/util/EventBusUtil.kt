/*
 * Posts any event to EventBus's default bus for its subscribers.
 */
package org.cxct.sportlottery.util

import org.greenrobot.eventbus.EventBus

object EventBusUtil {
    fun post(event: Any) = EventBus.getDefault().post(event)
}
