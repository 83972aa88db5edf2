/*
 * Suspending wrapper that returns the betting station list from BettingRepository without
 * parameters or transformation.
 */
package home.ui

import betting.BettingRepository
import org.cxct.sportlottery.network.bettingStation.BettingStation
import result.ApiResult

suspend fun bettingStationListContinuation(): ApiResult<List<BettingStation>> {
    return BettingRepository.getBettingStationList()
}
