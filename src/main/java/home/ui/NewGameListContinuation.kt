/*
 * Suspending wrapper that forwards page and page size to GameRepository's new game list.
 */
package home.ui

import game.GameRepository
import gamemodel.GameItem
import result.ApiResult

suspend fun newGameListContinuation(page: Int, pageSize: Int): ApiResult<List<GameItem>> {
    return GameRepository.getNewGameList(page, pageSize)
}
