/*
 * Wraps the home and user services so home screen code makes each request with one call, building
 * RequestParams bodies from plain arguments. Results reach UI code through launch, which runs the
 * suspend call in the view model's scope and hands back an ApiResult even when the call throws. A
 * few members delegate to continuation functions in home.ui instead of a service.
 */
package request

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import config.ServiceProvider
import game.OkGameBean
import home.ui.activityImageListH5Continuation
import home.ui.announcementContinuation
import home.ui.bettingStationListContinuation
import home.ui.hotGameListContinuation
import home.ui.newGameListContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import params.RequestParams
import result.ApiResult
import sport.GameIconMapper

/**
 * The home screen's calls: launch runs one; every other member is one service or repository call.
 */
object RequestHelper {

    /** Runs call in the view model's scope; the result (or a failed one with the error text) goes to callback on the main thread. */
    fun <T> launch(viewModel: BaseViewModel, call: suspend () -> ApiResult<T>, callback: (ApiResult<T>) -> Unit) {
        // viewModelScope cancels the job when the view model is cleared, and the callback is then
        // never invoked.
        viewModel.viewModelScope.launch {
            val result = try {
                call()
            } catch (e: CancellationException) {
                // Rethrown so that cancellation still stops the coroutine, instead of being turned
                // into a failed result and reported to the callback.
                throw e
            } catch (e: Exception) {
                // A failed envelope: success false, code 0, no data, and the exception message,
                // which may be null.
                ApiResult<T>(msg = e.message)
            }
            // Switching to Main lets callback touch views and LiveData whatever dispatcher the
            // call ran on.
            withContext(Dispatchers.Main) { callback(result) }
        }
    }

    private fun home() = ServiceProvider.homeService()

    private fun user() = ServiceProvider.userService()

    /**
     * The body shared by the calls that take a game bean: its firm type and game code.
     */
    private fun game(bean: OkGameBean) = RequestParams("firmType" to bean.firmType, "gameCode" to bean.gameCode)

    suspend fun getConfig() = home().getConfig()

    suspend fun getUserInfo() = home().getUserInfo()

    suspend fun checkStatus() = home().checkStatus()

    suspend fun enterThirdGame(firmType: String, gameCode: String?) =
        home().enterThirdGame(RequestParams("firmType" to firmType, "gameCode" to gameCode))

    suspend fun enterThirdGameNoLogin(okGameBean: OkGameBean) = home().enterThirdGameNoLogin(game(okGameBean))

    suspend fun getThirdGameUrl(okGameBean: OkGameBean) = home().getThirdGameUrl(game(okGameBean))

    suspend fun getThirdGameBalance(firmType: String) = home().getThirdGameBalance(RequestParams("firmType" to firmType))

    suspend fun autoTransfer(firmType: String) = home().autoTransfer(RequestParams("firmType" to firmType))

    suspend fun getGameCategories() = home().getGameCategories()

    suspend fun getPeriodsGameList() = home().getPeriodsGameList()

    suspend fun getHomeGames() = home().getHomeGames()

    /**
     * This delegates to a home.ui continuation rather than the home service, as do the new game,
     * betting station, third game activity and announcement calls.
     */
    suspend fun getHotGames() = hotGameListContinuation()

    suspend fun getNewGameList(pageIndex: Int, pageSize: Int) = newGameListContinuation(pageIndex, pageSize)

    suspend fun getBettingStations() = bettingStationListContinuation()

    suspend fun getSportMenu() = home().getSportMenu()

    suspend fun getSbuSports() = home().getSbuSports()

    /**
     * A null key still puts gameType in the body map, with a null value.
     */
    suspend fun getRecommend(key: GameIconMapper?) = home().getRecommend(RequestParams("gameType" to key?.code))

    /**
     * The id list goes into the body as one field, not one field per id.
     */
    suspend fun getActivityGroups(pageNum: Int, pageSize: Int, categoryIds: List<Int>) =
        home().getActivityGroups(RequestParams("pageNum" to pageNum, "pageSize" to pageSize, "categoryIds" to categoryIds))

    suspend fun getActivityGroupPage(pageNum: Int, pageSize: Int, categoryId: Int) =
        home().getActivityGroupPage(RequestParams("pageNum" to pageNum, "pageSize" to pageSize, "categoryId" to categoryId))

    suspend fun getActivityContent(activityId: String) = home().getActivityContent(RequestParams("activityId" to activityId))

    suspend fun getActivityInfo(activityId: String) = home().getActivityInfo(RequestParams("activityId" to activityId))

    suspend fun getActivityDetail(categoryId: Int) = home().getActivityDetail(RequestParams("categoryId" to categoryId))

    suspend fun getActivityItems() = home().getActivityItems()

    suspend fun getActivityInfoList() = home().getActivityInfoList()

    suspend fun getActivityList(activityCategoryId: Int?) =
        home().getActivityList(RequestParams("activityCategoryId" to activityCategoryId))

    suspend fun getActivityBanners() = home().getActivityBanners()

    suspend fun getBanners() = home().getBanners()

    suspend fun getNews() = home().getNews()

    /**
     * Activity records come from the user service, paged by page and pageSize.
     */
    suspend fun activityRecord(activityId: String, page: Int, pageSize: Int) =
        user().getUserActivityRecords(RequestParams("activityId" to activityId, "page" to page, "pageSize" to pageSize))

    suspend fun getActivityVisibleCheck() = user().getBasketballEventConfig()

    suspend fun getTransferPopup() = user().getConsumeReward()

    suspend fun getConsumeActivity() = user().getConsumeActivityInfo()

    suspend fun querySignActivity() = user().querySignActivity()

    suspend fun getThirdGameActivity() = activityImageListH5Continuation()

    suspend fun getAnnouncement() = announcementContinuation()
}
