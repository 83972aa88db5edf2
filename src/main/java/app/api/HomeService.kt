/*
 * Retrofit interface for the home screen's data: balance, user status, third-party game entry,
 * game lists, bets, sport menus, activities, banners, messages and news. Every call suspends.
 * Calls returning ApiResult are read as a decoded body, while those returning NetResult keep the
 * HTTP response so that BaseViewModel.doNetwork can check its status. Request bodies are
 * RequestParams maps. Every path begins with a slash, so Retrofit resolves it from the host root
 * of ServiceProvider's current base URL.
 */
package app.api

import activity.ActivityInfo
import banner.Banner
import bet.BetRecord
import deposit.FirstDepositDetail
import game.GameCategory
import game.OkGameBean
import info.SportMenu
import info.UserStatus
import network.NetResult
import newsmodel.NewsCategory
import newsmodel.NewsDetail
import org.cxct.sportlottery.network.bettingStation.BettingStation
import org.cxct.sportlottery.network.config.ConfigResult
import org.cxct.sportlottery.network.message.MessageListResult
import org.cxct.sportlottery.network.news.News
import org.cxct.sportlottery.network.sport.publicityRecommend.Recommend
import params.RequestParams
import promotion.ActivityDetail
import promotion.ActivityGroup
import promotion.ActivityItem
import result.ApiResult
import result.PageResult
import result.PagedData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import org.cxct.sportlottery.network.NetResult as PlainResult

/**
 * The home screen's endpoints that UserService lacks.
 */
interface HomeService {
    /**
     * BaseViewModel.refreshMoney stores this balance in UserSession.userMoney.
     */
    @GET("/api/front/user/money")
    suspend fun getMoney(): ApiResult<Double>

    /**
     * Read by HotFragment, which caches the result for the first-deposit dialog and hands it to
     * HomeFragment.
     */
    @GET("/api/front/firstDeposit/detail")
    suspend fun getFirstDepositDetail(): ApiResult<FirstDepositDetail>

    /**
     * Wrapped in NetResult, so callers see the HTTP status as well as the config.
     */
    @GET("/api/front/index/config")
    suspend fun getConfig(): NetResult<ConfigResult>

    @GET("/api/front/user/info")
    suspend fun getUserInfo(): ApiResult<UserStatus>

    @GET("/api/front/user/checkStatus")
    suspend fun checkStatus(): ApiResult<Boolean>

    /** Body: firmType, gameCode. */
    @POST("/api/front/thirdGame/enter")
    suspend fun enterThirdGame(@Body params: RequestParams): NetResult<PlainResult>

    /**
     * Uses the same RequestParams body type and result wrapper as enterThirdGame, under its own
     * path.
     */
    @POST("/api/front/thirdGame/enterNoLogin")
    suspend fun enterThirdGameNoLogin(@Body params: RequestParams): NetResult<PlainResult>

    /**
     * The URL comes back directly as the ApiResult payload.
     */
    @POST("/api/front/thirdGame/url")
    suspend fun getThirdGameUrl(@Body params: RequestParams): ApiResult<String>

    @POST("/api/front/thirdGame/balance")
    suspend fun getThirdGameBalance(@Body params: RequestParams): ApiResult<Double>

    /**
     * Wrapped in NetResult like the two enter calls, so a failure shows up as an HTTP status.
     */
    @POST("/api/front/thirdGame/autoTransfer")
    suspend fun autoTransfer(@Body params: RequestParams): NetResult<PlainResult>

    @GET("/api/front/game/categories")
    suspend fun getGameCategories(): ApiResult<List<GameCategory>>

    @GET("/api/front/game/periods")
    suspend fun getPeriodsGameList(): ApiResult<List<OkGameBean>>

    @GET("/api/front/game/home")
    suspend fun getHomeGames(): ApiResult<List<OkGameBean>>

    /** Body: page, pageSize. */
    @POST("/api/front/game/hot")
    suspend fun getHotGameList(@Body params: RequestParams): ApiResult<List<OkGameBean>>

    /**
     * GameRepository.getNewGameList sends page and pageSize here, the same way it does for the hot
     * list.
     */
    @POST("/api/front/game/new")
    suspend fun getNewGameList(@Body params: RequestParams): ApiResult<List<OkGameBean>>

    /**
     * Wrapped by GameRepository.getBetRecord.
     */
    @GET("/api/front/bet/record")
    suspend fun getBetRecord(): ApiResult<List<BetRecord>>

    /**
     * Wrapped by BettingRepository.getBettingStationList.
     */
    @GET("/api/front/bettingStation/list")
    suspend fun getBettingStationList(): ApiResult<List<BettingStation>>

    @GET("/api/front/sport/menu")
    suspend fun getSportMenu(): ApiResult<List<SportMenu>>

    /**
     * The payload is untyped, so callers must cast whatever Gson decodes.
     */
    @GET("/api/front/sport/sbuSports")
    suspend fun getSbuSports(): ApiResult<Any>

    /** Body: gameType (a sport code, or null for all). */
    @POST("/api/front/sport/recommend")
    suspend fun getRecommend(@Body params: RequestParams): NetResult<PageResult<Recommend>>

    /** Body: pageNum, pageSize, categoryIds. */
    @POST("/api/front/activity/group/list")
    suspend fun getActivityGroups(@Body params: RequestParams): NetResult<PageResult<ActivityGroup>>

    /** Body: pageNum, pageSize, categoryId. */
    @POST("/api/front/activity/group/page")
    suspend fun getActivityGroupPage(@Body params: RequestParams): NetResult<ApiResult<PagedData<ActivityGroup>>>

    /** Body: activityId. */
    @POST("/api/front/activity/content")
    suspend fun getActivityContent(@Body params: RequestParams): ApiResult<String>

    /**
     * Takes a RequestParams body but yields a single ActivityInfo, unlike the list endpoints
     * below.
     */
    @POST("/api/front/activity/info")
    suspend fun getActivityInfo(@Body params: RequestParams): ApiResult<ActivityInfo>

    /** Body: categoryId. */
    @POST("/api/front/activity/detail")
    suspend fun getActivityDetail(@Body params: RequestParams): ApiResult<ActivityDetail>

    @GET("/api/front/activity/items")
    suspend fun getActivityItems(): ApiResult<List<ActivityItem>>

    /**
     * Sends no body; getActivityList is the variant filtered by activityCategoryId.
     */
    @GET("/api/front/activity/infoList")
    suspend fun getActivityInfoList(): ApiResult<List<ActivityInfo>>

    /** Body: activityCategoryId. */
    @POST("/api/front/activity/list")
    suspend fun getActivityList(@Body params: RequestParams): ApiResult<List<ActivityInfo>>

    /**
     * Separate from getBanners, though both decode into the same Banner model.
     */
    @GET("/api/front/activity/banners")
    suspend fun getActivityBanners(): ApiResult<List<Banner>>

    @GET("/api/front/index/banners")
    suspend fun getBanners(): ApiResult<List<Banner>>

    /** Body: typeList. */
    @POST("/api/front/message/list")
    suspend fun getMessageList(@Body params: RequestParams): NetResult<MessageListResult>

    /**
     * Declared as ArrayList, so callers receive a mutable list.
     */
    @GET("/api/front/news/list")
    suspend fun getNews(): ApiResult<ArrayList<News>>

    /**
     * Returns categories only; getNewsDetail fetches a single item by id and sort.
     */
    @GET("/api/front/news/category")
    suspend fun getNewsCategory(): ApiResult<List<NewsCategory>>

    /** Body: id, sort. */
    @POST("/api/front/news/detail")
    suspend fun getNewsDetail(@Body params: RequestParams): ApiResult<NewsDetail>
}
