/*
 * Passes the betting-station list request straight to HomeService and returns its ApiResult
 * unchanged.
 */
package betting

import config.ServiceProvider
import org.cxct.sportlottery.network.bettingStation.BettingStation
import result.ApiResult

object BettingRepository {

    suspend fun getBettingStationList(): ApiResult<List<BettingStation>> = ServiceProvider.homeService().getBettingStationList()
}
