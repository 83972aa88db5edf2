/*
 * Backs the home screen: most public methods start a network call through RequestHelper.launch,
 * doNetwork or doRequest and publish the outcome to a LiveData or SingleLiveEvent that the screen
 * observes, often showing a toast with the error on failure. Entering a third-party game is a
 * chained flow. requestEnterThirdGame checks login and the enteringThirdGame flag, calls
 * enterThirdGame, then checkBalanceAndEnter posts to balanceResult. The no-login path falls back
 * to requestEnterThirdGameNormal when its response is unusable. Recommendations are throttled per
 * key through recommendRequestTimes, and each item is enriched by the private Recommend extensions
 * before the list is posted.
 */
package home.ui

import app.model.ActivityImage
import activity.ActivityInfo
import app.model.ActivityRecord
import app.model.ConsumeActivityInfo
import app.model.SignActivity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import banner.Banner
import base.BaseViewModel
import firm.ThirdGameConfig
import game.GameCategory
import game.OkGameBean
import info.SportMenu
import info.UserStatus
import kotlinx.coroutines.launch
import match.MatchType
import org.cxct.sportlottery.common.extentions.hideLoading
import org.cxct.sportlottery.common.extentions.showLoading
import org.cxct.sportlottery.common.extentions.toast
import org.cxct.sportlottery.network.NetResult
import org.cxct.sportlottery.network.bettingStation.BettingStation
import org.cxct.sportlottery.network.message.MessageListResult
import org.cxct.sportlottery.network.news.News
import org.cxct.sportlottery.network.sport.publicityRecommend.Recommend
import org.cxct.sportlottery.ui.base.BaseActivity
import promotion.ActivityDetail
import promotion.ActivityGroup
import promotion.ActivityItem
import result.ApiResult
import result.PageResult
import result.PagedData
import repository.ConfigCache
import repository.ConfigEvents
import repository.GameEventSource
import repository.UserSession
import sport.GameIconMapper
import request.RequestHelper
import thirdgame.ThirdGameResult
import util.PopupHelper
import util.Resource
import util.SingleLiveEvent
import util.TimeUtils

class MainHomeViewModel(androidContext: Application) : BaseViewModel(androidContext) {

    companion object {
        /**
         * Lives in the companion object, so a single instance is shared by every
         * MainHomeViewModel.
         */
        val sharedUserInfo = SingleLiveEvent<UserStatus>()
    }

    /**
     * 是否處於第三方遊戲跳轉中
     */
    private var enteringThirdGame = false

    /**
     * 推介列表
     */
    private val recommends: MutableLiveData<Resource<List<Recommend>>> = MutableLiveData()

    private val recommendsByLeague: SingleLiveEvent<Pair<String, List<Recommend>>> = SingleLiveEvent()

    /**
     * 配置參數
     */
    private val configUpdated = MutableLiveData<Resource<Boolean>>()

    /**
     * 公告
     */
    private val announcement: MutableLiveData<Resource<MessageListResult>> = MutableLiveData()

    /**
     * Public and also exposed through a getter. It receives NEED_REGISTER when a logged-out user
     * tries to enter a game, and a NONE result from resetTransferResult.
     */
    val enterThirdGameResult: SingleLiveEvent<Pair<String, ThirdGameResult>> = SingleLiveEvent()

    /**
     * Null means the game has no firmType. A pair means the no-login entry succeeded, with the
     * response msg in the second field of ThirdGameResult.
     */
    private val noLoginGameResult: SingleLiveEvent<Pair<String?, ThirdGameResult>?> = SingleLiveEvent()

    /**
     * Null when the firm is missing or unsupported, or the URL request failed. On success the URL
     * is the third field of ThirdGameResult.
     */
    private val normalGameResult: SingleLiveEvent<Pair<String?, ThirdGameResult>?> = SingleLiveEvent()

    /**
     * Holds firm type, the successful entry result and the balance, which falls back to 0.0 when
     * the response carries none.
     */
    private var balanceResult = MutableLiveData<Resource<Triple<String, ThirdGameResult, Double>>>()

    private val activityGroups = MutableLiveData<List<ActivityGroup>>()

    private val activityGroupPage = MutableLiveData<PagedData<ActivityGroup>>()

    /**
     * Pairs the requested category id with its detail, so an observer can tell which category
     * failed when the detail is null.
     */
    private val activityDetail = MutableLiveData<Pair<Int, ActivityDetail?>>()

    private val okGameList = MutableLiveData<List<OkGameBean>>()

    private val okGameSubList = MutableLiveData<List<OkGameBean>>()

    private val banners = MutableLiveData<List<Banner>>()

    private val activityBanners = MutableLiveData<List<Banner>>()

    private val bettingStations = MutableLiveData<List<BettingStation>>()

    private val activityInfoList = MutableLiveData<List<ActivityInfo>>()

    /**
     * First holds the error text, which is sent even on success. Second holds data only when the
     * request succeeded.
     */
    val thirdGameActivityResultLiveData: SingleLiveEvent<Pair<String?, List<ActivityImage>?>> = SingleLiveEvent()

    val activityListResult: SingleLiveEvent<Pair<String?, List<ActivityInfo>?>> = SingleLiveEvent()

    private val activityInfo = MutableLiveData<ActivityInfo>()

    private val activityContent = MutableLiveData<String>()

    private val activityRecordPage = MutableLiveData<PageResult<ActivityRecord>>()

    private val gameCategories = MutableLiveData<List<GameCategory>>()

    /**
     * The setter is private, so only this class can replace the event object.
     */
    var sportMenuResult: SingleLiveEvent<List<SportMenu>> = SingleLiveEvent()
        private set

    val newsList: SingleLiveEvent<ArrayList<News>> = SingleLiveEvent()

    private val activityItems = MutableLiveData<List<ActivityItem>>()

    /**
     * True when the user status in the latest user info differs from the one in the previous
     * userInfoEvent value.
     */
    val userStatusChanged: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val userInfoEvent: SingleLiveEvent<UserStatus?> = SingleLiveEvent()

    val checkStatusEvent: SingleLiveEvent<ApiResult<Boolean>> = SingleLiveEvent()

    /**
     * Time in epoch milliseconds of the last recommend request per key. The null key, used by the
     * default call, has its own entry.
     */
    private var recommendRequestTimes: MutableMap<GameIconMapper?, Long> = LinkedHashMap()

    val consumeActivityEvent: SingleLiveEvent<ApiResult<ConsumeActivityInfo>> = SingleLiveEvent()

    val transferPopupLiveData: SingleLiveEvent<Pair<Boolean, ApiResult<Int>>> = SingleLiveEvent()

    val brandNewEventStatus: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val signActivityEvent: SingleLiveEvent<SignActivity?> = SingleLiveEvent()

    /**
     * Created lazily on first access. It is set with setValue in getNewGameList.
     */
    val newGames: MutableLiveData<List<OkGameBean>> by lazy { MutableLiveData<List<OkGameBean>>() }

    private val hotGames = MutableLiveData<List<OkGameBean>>()

    val homeGameList = MutableLiveData<List<OkGameBean>>()

    fun getRecommendsLiveData(): LiveData<Resource<List<Recommend>>> = recommends

    fun getConfigUpdatedLiveData(): LiveData<Resource<Boolean>> = configUpdated

    fun getAnnouncementLiveData(): LiveData<Resource<MessageListResult>> = announcement

    fun getEnterThirdGameResultLiveData(): LiveData<Pair<String, ThirdGameResult>> = enterThirdGameResult

    fun getNoLoginGameResultLiveData(): LiveData<Pair<String?, ThirdGameResult>?> = noLoginGameResult

    fun getNormalGameResultLiveData(): LiveData<Pair<String?, ThirdGameResult>?> = normalGameResult

    fun getBalanceResultLiveData(): LiveData<Resource<Triple<String, ThirdGameResult, Double>>> = balanceResult

    fun getActivityGroupsLiveData(): LiveData<List<ActivityGroup>> = activityGroups

    fun getActivityGroupPageLiveData(): LiveData<PagedData<ActivityGroup>> = activityGroupPage

    fun getActivityDetailLiveData(): LiveData<Pair<Int, ActivityDetail?>> = activityDetail

    fun getBannersLiveData(): LiveData<List<Banner>> = banners

    fun getActivityBannersLiveData(): LiveData<List<Banner>> = activityBanners

    fun getBettingStationsLiveData(): LiveData<List<BettingStation>> = bettingStations

    fun getActivityInfoListLiveData(): LiveData<List<ActivityInfo>> = activityInfoList

    fun getActivityInfoLiveData(): LiveData<ActivityInfo> = activityInfo

    fun getActivityContentLiveData(): LiveData<String> = activityContent

    fun getActivityRecordPageLiveData(): LiveData<PageResult<ActivityRecord>> = activityRecordPage

    fun getGameCategoriesLiveData(): LiveData<List<GameCategory>> = gameCategories

    fun getActivityItemsLiveData(): LiveData<List<ActivityItem>> = activityItems

    fun getHotGamesLiveData(): LiveData<List<OkGameBean>> = hotGames

    /**
     * Returns the shared GameEventSource flow directly rather than a per-screen copy.
     */
    fun getStatusFlow() = GameEventSource.statusFlow

    /**
     * requestEnterThirdGame does nothing while this flag is true, so this is the outside way to
     * clear or set it.
     */
    fun setEnteringThirdGame(value: Boolean) {
        enteringThirdGame = value
    }

    fun requestEnterThirdGame(okGameBean: OkGameBean, baseActivity: BaseActivity<*, *>) {
        // A game without firmType is ignored: no event and no loading indicator.
        val firmType = okGameBean.firmType ?: return
        // Logged-out users get NEED_REGISTER at once, with no network call.
        if (UserSession.loginState.value != true) {
            enterThirdGameResult.postValue(
                Pair(firmType, ThirdGameResult(ThirdGameResult.Type.NEED_REGISTER, null, "", okGameBean))
            )
            return
        }
        // Drops repeated taps while an entry request is in flight.
        if (enteringThirdGame) {
            return
        }
        // Set before the coroutine starts, so a second call arriving during the request returns
        // early.
        enteringThirdGame = true
        baseActivity.showLoading()
        viewModelScope.launch {
            val result = enterThirdGame(firmType, okGameBean.gameCode)
            // Cleared whatever the result, before the balance check, so later taps work again.
            enteringThirdGame = false
            // Only a successful entry moves on to the balance check, which hides the loading
            // indicator itself. Every other outcome hides it here, so the indicator closes on both
            // paths.
            if (result?.success == true) {
                checkBalanceAndEnter(
                    firmType,
                    ThirdGameResult(ThirdGameResult.Type.SUCCESS, result.msg, null, okGameBean),
                    baseActivity
                )
            } else {
                baseActivity.hideLoading()
            }
        }
    }

    fun getBettingStations() {
        // Posts the station list on success and shows the error as a toast otherwise.
        RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.getBettingStations() }) { result ->
            if (result.isSuccess()) {
                bettingStations.postValue(result.respData())
            } else {
                toast(result.error())
            }
        }
    }

    /**
     * 免登入遊戲跳轉
     */
    fun requestEnterThirdGameNoLogin(okGameBean: OkGameBean) {
        // Posting null lets the observer stop waiting instead of receiving nothing.
        if (okGameBean.firmType == null) {
            noLoginGameResult.postValue(null)
            return
        }
        viewModelScope.launch {
            val result = doNetwork(androidContext) {
                RequestHelper.enterThirdGameNoLogin(okGameBean)
            }
            // Needs both success and a non-empty msg. Otherwise the normal flow runs, which
            // reports through normalGameResult, so an observer must watch both events.
            if (result != null && result.success && result.msg.isNotEmpty()) {
                val thirdGameResult = ThirdGameResult(ThirdGameResult.Type.SUCCESS, result.msg, null, okGameBean)
                noLoginGameResult.postValue(Pair(okGameBean.firmType, thirdGameResult))
            } else {
                requestEnterThirdGameNormal(okGameBean)
            }
        }
    }

    fun getConfigData() {
        // The loaded flag is consumed: it is reset to false and an update is reported without a
        // request. For example, the first call after a cache load posts at once and the next call
        // fetches from the network.
        if (ConfigCache.isConfigLoaded()) {
            ConfigCache.setConfigLoaded(false)
            configUpdated.postValue(Resource(true))
            return
        }
        viewModelScope.launch {
            val result = doNetwork(androidContext) {
                RequestHelper.getConfig()
            }
            // A null or failed result posts nothing, so configUpdated stays unchanged.
            result?.let {
                if (it.success) {
                    // The cache is written before configResult, PopupHelper and configUpdated are
                    // notified, so a listener that reads ConfigCache sees the new data.
                    ConfigCache.setConfigData(it.configData)
                    ConfigEvents.configResult.postValue(it)
                    PopupHelper.onConfigUpdated()
                    configUpdated.postValue(Resource(true))
                }
            }
        }
    }

    private fun requestEnterThirdGameNormal(okGameBean: OkGameBean) {
        if (okGameBean.firmType == null) {
            normalGameResult.postValue(null)
            return
        }
        // Only firms accepted by ThirdGameConfig.isSupported get a URL request. Others post null.
        if (ThirdGameConfig.isSupported(okGameBean.firmType)) {
            RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.getThirdGameUrl(okGameBean) }) { result ->
                if (result.isSuccess()) {
                    normalGameResult.postValue(
                        Pair(
                            okGameBean.firmType,
                            ThirdGameResult(ThirdGameResult.Type.SUCCESS, null, result.respData(), okGameBean)
                        )
                    )
                } else {
                    normalGameResult.postValue(null)
                }
            }
        } else {
            normalGameResult.postValue(null)
        }
    }

    /**
     * Copies the league name and the league category code into matchInfo. Does nothing when
     * matchInfo is null.
     */
    private fun Recommend.setupLeagueInfo() {
        matchInfo?.leagueName = leagueName
        matchInfo?.categoryCode = league.categoryCode
    }

    fun getSportMenu() {
        // A failure or null data posts nothing.
        RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.getSportMenu() }) { result ->
            if (result.isSuccess()) {
                result.respData()?.let { sportMenuResult.postValue(it) }
            }
        }
    }

    /**
     * Formats the start time as two-digit month and day, and stores the remaining time computed by
     * TimeUtils.
     */
    private fun Recommend.setupStartTime() {
        matchInfo?.startDateDisplay = TimeUtils.timeFormat(matchInfo?.startTime, "MM/dd")
        matchInfo?.remainTime = TimeUtils.getRemainTime(matchInfo?.startTime)
    }

    /**
     * Earlier branches win. Status 1 is IN_PLAY whatever the start time, and a match that
     * satisfies both isTimeAtStart and isTimeToday gets AT_START. It reads the Recommend's own
     * startTime, not matchInfo's.
     */
    private fun Recommend.setupMatchType() {
        matchType = when {
            status == 1 -> MatchType.IN_PLAY
            TimeUtils.isTimeAtStart(startTime) -> MatchType.AT_START
            TimeUtils.isTimeToday(startTime) -> MatchType.TODAY
            else -> MatchType.EARLY
        }
    }

    private fun Recommend.setupPlayCateNum() {
        matchInfo?.playCateNum = playCateNum
    }

    /**
     * Carries socketMatchStatus over from the list currently in recommends, matched on the first
     * entry with the same leagueId. With no earlier list or no match, the status becomes null.
     */
    private fun Recommend.setupSocketMatchStatus() {
        if (matchInfo != null) {
            val socketMatchStatus = recommends.value?.data
                ?.find { it.leagueId == leagueId }?.matchInfo?.socketMatchStatus
            matchInfo?.socketMatchStatus = socketMatchStatus
        }
    }

    fun checkStatus() {
        // Posts the whole ApiResult, success or failure, and leaves interpretation to the
        // observer.
        RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.checkStatus() }) { result ->
            checkStatusEvent.postValue(result)
        }
    }

    /**
     * 只保留第一個菜單中的玩法，並按菜單順序排列
     */
    private fun Recommend.setupOddsSort() {
        // Example: first-menu codes [A, B, C] and odds keys {C, X, A} leave the map ordered A then
        // C, and oddsSort becomes A. With no menu, the codes are null, the map is emptied and
        // oddsSort becomes null.
        val playCateCodes = menuList?.firstOrNull()?.playCateList?.map { it.code }
        oddsMap?.let { odds ->
            val sortedOdds = odds.filter { playCateCodes?.contains(it.key) == true }
                .toSortedMap(compareBy { playCateCodes?.indexOf(it) })
            // The map is cleared and refilled in place, so the same map object stays attached to
            // the Recommend.
            odds.clear()
            odds.putAll(sortedOdds)
        }
        oddsSort = oddsMap?.keys?.firstOrNull()
    }

    /**
     * When logged out it posts null info and false without a request.
     */
    fun getUserInfo() {
        if (UserSession.isLoggedIn()) {
            RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.getUserInfo() }) { result ->
                val oldStatus = userInfoEvent.value?.userStatus
                val isStatusChanged = oldStatus != result.respData()?.userStatus
                userInfoEvent.postValue(result.respData())
                userStatusChanged.postValue(isStatusChanged)
            }
        } else {
            userInfoEvent.postValue(null)
            userStatusChanged.postValue(false)
        }
    }

    /**
     * Returns null when doNetwork produces no result. The caller treats that as a failure.
     */
    private suspend fun enterThirdGame(firmType: String, gameCode: String?): NetResult? =
        doNetwork(androidContext) {
            RequestHelper.enterThirdGame(firmType, gameCode)
        }

    /**
     * Starts the transfer and returns at once. Money is refreshed only if the transfer succeeds,
     * and nothing is posted.
     */
    fun transfer(firmType: String) {
        viewModelScope.launch {
            autoTransfer(firmType)
        }
    }

    /**
     * Ends the loading indicator opened by requestEnterThirdGame and posts the balance even if the
     * balance request failed, using 0.0 in that case.
     */
    private fun checkBalanceAndEnter(
        firmType: String,
        thirdGameResult: ThirdGameResult,
        baseActivity: BaseActivity<*, *>
    ) {
        doRequest({ RequestHelper.getThirdGameBalance(firmType) }) { result ->
            baseActivity.hideLoading()
            balanceResult.postValue(Resource(Triple(firmType, thirdGameResult, result.respData() ?: 0.0)))
        }
    }

    fun getGameCategories() {
        // Keeps only categories with open == 1. Null data becomes an empty list, so observers
        // always get a list.
        RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.getGameCategories() }) { result ->
            gameCategories.postValue(result.respData()?.filter { it.open == 1 } ?: emptyList())
        }
    }

    fun getSbuSports() {
        // Requests only when the config switch equals 1. A null config skips the request. The
        // callback is empty, so nothing is posted here.
        if (ConfigCache.getConfigData()?.sbSportSwitch == 1) {
            RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.getSbuSports() }) {}
        }
    }

    /**
     * Requests activity groups for the page and category ids and posts their rows to
     * activityGroups. A null result posts nothing.
     */
    fun getGamePage(pageNum: Int, pageSize: Int, categoryIds: List<Int>) {
        viewModelScope.launch {
            val result = doNetwork(androidContext) {
                RequestHelper.getActivityGroups(pageNum, pageSize, categoryIds)
            }
            result?.let { activityGroups.postValue(it.rows) }
        }
    }

    fun getHotGames() {
        // Uses setValue, which LiveData allows only on the main thread, so this depends on the
        // callback running there. Null data becomes an empty list.
        RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.getHotGames() }) { result ->
            hotGames.value = result.respData() ?: arrayListOf()
        }
    }

    fun getPeriodsGameList() {
        // The callback is empty, so this class posts nothing for this request.
        RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.getPeriodsGameList() }) {}
    }

    fun getHomeGames() {
        // Null data is set as is, so observers can receive null.
        RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.getHomeGames() }) { result ->
            homeGameList.value = result.respData()
        }
    }

    /**
     * Defaults to the first page of 30 games. Null data is set as is.
     */
    fun getNewGameList(pageIndex: Int = 1, pageSize: Int = 30) {
        RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.getNewGameList(pageIndex, pageSize) }) { result ->
            newGames.value = result.respData()
        }
    }

    fun getActivityContent(activityId: String) {
        RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.getActivityContent(activityId) }) { result ->
            if (result.isSuccess()) {
                activityContent.postValue(result.respData())
            } else {
                toast(result.error())
            }
        }
    }

    fun getActivityItems() {
        // Posts only when data is present, whatever the success flag.
        RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.getActivityItems() }) { result ->
            result.respData()?.let { activityItems.postValue(it) }
        }
    }

    fun getActivityInfo(activityId: String) {
        RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.getActivityInfo(activityId) }) { result ->
            if (result.isSuccess()) {
                activityInfo.postValue(result.respData())
            } else {
                toast(result.error())
            }
        }
    }

    /**
     * Page size defaults to 20. Failures show a toast and leave the last page in place.
     */
    fun activityRecord(activityId: String, page: Int, pageSize: Int = 20) {
        RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.activityRecord(activityId, page, pageSize) }) { result ->
            if (result.isSuccess()) {
                activityRecordPage.postValue(result.respData())
            } else {
                toast(result.error())
            }
        }
    }

    fun getActivityDetailRecord(categoryId: Int) {
        RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.getActivityDetail(categoryId) }) { result ->
            if (result.isSuccess()) {
                activityDetail.postValue(Pair(categoryId, result.respData()))
            } else {
                // Posts the id with a null detail before the toast, so the observer can clear that
                // category.
                activityDetail.postValue(Pair(categoryId, null))
                toast(result.error())
            }
        }
    }

    fun getActivityGroupPage(pageNum: Int, pageSize: Int, categoryId: Int) {
        // Posts the response data. A null result posts nothing.
        viewModelScope.launch {
            val result = doNetwork(androidContext) {
                RequestHelper.getActivityGroupPage(pageNum, pageSize, categoryId)
            }
            result?.let { activityGroupPage.postValue(it.data) }
        }
    }

    private suspend fun autoTransfer(firmType: String) {
        val result = doNetwork(androidContext) {
            RequestHelper.autoTransfer(firmType)
        }
        if (result != null && result.success) {
            // Refreshes money only after a successful transfer. Failures are silent.
            refreshMoney(false)
        }
    }

    fun getActivityVisibleCheck() {
        RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.getActivityVisibleCheck() }) { result ->
            val data = result.respData()
            if (result.isSuccess() && data != null) {
                val currentTime = System.currentTimeMillis()
                // The range is inclusive. With start 1000 and end 2000, a current time of 2000
                // gives true and 2001 gives false. The bounds are compared against epoch
                // milliseconds. Failure posts nothing.
                brandNewEventStatus.postValue(currentTime in data.showTimeStart..data.showTimeEnd)
            }
        }
    }

    fun resetTransferResult() {
        // Replaces the last entry result with NONE and an empty firm type.
        enterThirdGameResult.postValue(Pair("", ThirdGameResult(ThirdGameResult.Type.NONE, null, null, null)))
    }

    fun getRecommend(key: GameIconMapper? = null) {
        launchTask {
            // 15 秒內同一類型不重複請求
            val lastRequestTime = recommendRequestTimes[key] ?: 0L
            // Example: a key requested at 100000 ms and again at 110000 is skipped, since 10000 <
            // 15000. At 116000 it proceeds. An unknown key reads 0 and always passes.
            if (System.currentTimeMillis() - lastRequestTime < 15000L) {
                return@launchTask
            }
            // Recorded before the request, so a failed request still blocks retries of that key
            // for 15 seconds.
            recommendRequestTimes[key] = System.currentTimeMillis()
            launch {
                val result = doNetwork(androidContext) {
                    RequestHelper.getRecommend(key)
                }
                // A null result posts an empty list rather than nothing.
                val recommendList = result?.rows.orEmpty()
                recommendList.forEach { recommend ->
                    recommend.setupLeagueInfo()
                    recommend.setupStartTime()
                    recommend.setupMatchType()
                    recommend.setupPlayCateNum()
                    // Runs before postValue, so recommends.value still holds the previous list
                    // that the status is copied from.
                    recommend.setupSocketMatchStatus()
                    recommend.setupOddsSort()
                }
                recommends.postValue(Resource(recommendList))
            }
        }
    }

    fun transferPopup(isUser: Boolean) {
        // isUser is passed back unchanged next to the result.
        RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.getTransferPopup() }) { result ->
            transferPopupLiveData.postValue(Pair(isUser, result))
        }
    }

    fun getConsumeActivity() {
        // Skipped entirely when logged out. Failures post nothing.
        if (UserSession.isLoggedIn()) {
            RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.getConsumeActivity() }) { result ->
                if (result.isSuccess()) {
                    consumeActivityEvent.postValue(result)
                }
            }
        }
    }

    fun getThirdGameActivity() {
        // Uses setValue, so it depends on the callback running on the main thread.
        RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.getThirdGameActivity() }) { result ->
            thirdGameActivityResultLiveData.value =
                Pair(result.error(), if (result.isSuccess()) result.respData() else null)
        }
    }

    fun getActivityInfoList() {
        RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.getActivityInfoList() }) { result ->
            if (result.isSuccess()) {
                // Sorted ascending by sort. Null data posts null.
                activityInfoList.postValue(result.respData()?.sortedWith(compareBy { it.sort }))
            } else {
                toast(result.error())
            }
        }
    }

    fun getNews() {
        RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.getNews() }) { result ->
            result.respData()?.let { newsList.postValue(it) }
        }
    }

    fun getActivityList(activityCategoryId: Int?) {
        RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.getActivityList(activityCategoryId) }) { result ->
            val sortedList = if (result.isSuccess()) result.respData()?.sortedWith(compareBy { it.sort }) else null
            activityListResult.value = Pair(result.error(), sortedList)
        }
    }

    fun getActivityBanners() {
        // Posts banners on success and shows the error as a toast otherwise.
        RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.getActivityBanners() }) { result ->
            if (result.isSuccess()) {
                activityBanners.postValue(result.respData())
            } else {
                toast(result.error())
            }
        }
    }

    /**
     * 获取公告
     */
    fun getAnnouncement() {
        viewModelScope.launch {
            val result = doNetwork(androidContext) {
                RequestHelper.getAnnouncement()
            }
            // A null result posts nothing.
            if (result != null) {
                announcement.postValue(Resource(result))
            }
        }
    }

    /**
     * When logged out, neither the event nor the callback fires.
     */
    fun querySignActivity(callback: ((Boolean) -> Unit)? = null) {
        if (UserSession.isLoggedIn()) {
            RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.querySignActivity() }) { result ->
                val data = result.respData()
                // On success the event is posted even when the data is null.
                if (result.isSuccess()) {
                    signActivityEvent.postValue(data)
                    // The callback gets true only for success with data whose activityStatus is 0.
                    // Every other outcome reaches the false call below.
                    if (data != null && data.activityStatus == 0) {
                        callback?.invoke(true)
                        return@launch
                    }
                }
                callback?.invoke(false)
            }
        }
    }

    fun getBanners() {
        // Posts banners on success and shows the error as a toast otherwise.
        RequestHelper.launch(this@MainHomeViewModel, { RequestHelper.getBanners() }) { result ->
            if (result.isSuccess()) {
                banners.postValue(result.respData())
            } else {
                toast(result.error())
            }
        }
    }
}
