/*
 * Suspends to load the hot game list with the fixed arguments 1 and 60.
 */
package home.ui

import game.GameRepository
import gamemodel.GameItem
import result.ApiResult

suspend fun hotGameListContinuation(): ApiResult<List<GameItem>> {
    return GameRepository.getHotGameList(1, 60)
}
