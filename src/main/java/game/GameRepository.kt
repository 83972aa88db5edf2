/*
 * Thin wrappers over HomeService. The hot and new lists send page and pageSize in a RequestParams
 * body, and their OkGameBean results are typed through the GameItem alias.
 */
package game

import bet.BetRecord
import config.ServiceProvider
import gamemodel.GameItem
import params.RequestParams
import result.ApiResult

object GameRepository {

    suspend fun getBetRecord(): ApiResult<List<BetRecord>> = ServiceProvider.homeService().getBetRecord()

    suspend fun getHotGameList(page: Int, pageSize: Int): ApiResult<List<GameItem>> =
        ServiceProvider.homeService().getHotGameList(RequestParams("page" to page, "pageSize" to pageSize))

    suspend fun getNewGameList(page: Int, pageSize: Int): ApiResult<List<GameItem>> =
        ServiceProvider.homeService().getNewGameList(RequestParams("page" to page, "pageSize" to pageSize))
}
