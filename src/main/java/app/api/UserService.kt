/*
 * Retrofit suspend endpoints for user features: VIP levels and awards, activity records and
 * campaigns, safety-question login and password changes, SMS verification, and KYC photo and
 * identity steps. Callers get the parsed ApiResult body directly. With Retrofit's suspend support,
 * a non-2xx response is thrown as an HttpException instead of being returned. Request bodies are
 * RequestParams, SafeQuestionLoginRequest or plain string maps, and the converter configured on
 * the Retrofit instance serializes them.
 */
package app.api

import login.LoginResult
import login.SafeQuestionLoginRequest
import params.RequestParams
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import result.ApiResult
import result.PageResult
import app.model.ActivityCategory
import app.model.ActivityImage
import app.model.ActivityRecord
import app.model.BasketballEventConfig
import app.model.ConsumeActivityInfo
import app.model.InviteUserDetail
import app.model.KycRequirements
import app.model.LiveKycResult
import app.model.PasswordUpdateResult
import app.model.SafeQuestion
import app.model.SignActivity
import app.model.UserMessage
import app.model.UserSafeQuestion
import app.model.VerifyConfig
import app.model.VipDetail
import app.model.VipUser

interface UserService {
    /**
     * 查询 vip 用户等级
     */
    @GET("/api/front/activity/vip/user")
    suspend fun getVipUser(): ApiResult<VipUser>

    @POST("/api/front/activity/vip/award")
    suspend fun getVipAward(@Body params: RequestParams): ApiResult<String>

    /**
     * The response is paged through PageResult, and the request carries whatever RequestParams the
     * caller builds.
     */
    @POST("/api/front/index/getUserActivityRecord")
    suspend fun getUserActivityRecords(@Body params: RequestParams): ApiResult<PageResult<ActivityRecord>>

    @GET("/api/front/activity/vip/detail")
    suspend fun getVipDetail(): ApiResult<VipDetail>

    /**
     * This path and the others without a leading slash are appended to the base URL's path, while
     * paths with one are resolved from the host root.
     */
    @GET("api/front/consumeActivity/getReward")
    suspend fun getConsumeReward(): ApiResult<Int>


    @POST("/api/front/index/verifyOrResetInfo")
    suspend fun verifyOrResetInfo(@Body params: RequestParams): ApiResult<UserMessage>

    @GET("api/front/consumeActivity/info")
    suspend fun getConsumeActivityInfo(): ApiResult<ConsumeActivityInfo>

    @GET("api/front/basketballEvents/new/config")
    suspend fun getBasketballEventConfig(): ApiResult<BasketballEventConfig>

    /**
     * The data is typed as Any, so callers receive whatever the converter produces, with no model
     * type.
     */
    @POST("/api/front/activity/vip/uniredenp/apply")
    suspend fun applyUniredeem(@Body params: RequestParams): ApiResult<Any>

    @GET("api/front/activity/querySignActivity")
    suspend fun querySignActivity(): ApiResult<SignActivity>
//////////////////////////////////////////////安全问题////////////////////////////////////////////

    @POST("/api/front/index/loginBySafeQuestion")
    suspend fun loginBySafeQuestion(@Body params: SafeQuestionLoginRequest): ApiResult<List<LoginResult>>

    /**
     * 根据安全问题修改密码
     */
    @POST("/api/front/user/updatePasswordBySafeQuestion")
    suspend fun updatePasswordBySafeQuestion(@Body params: RequestParams): ApiResult<PasswordUpdateResult>

    @POST("/api/front/user/setSafeQuestion")
    suspend fun setSafeQuestion(@Body params: RequestParams): ApiResult<String>

    /**
     * 获取用户安全问题详情接口
     */
    @POST("/api/front/user/getUserSafeQuestion")
    suspend fun getUserSafeQuestion(@Body params: RequestParams): ApiResult<UserSafeQuestion>

    /**
     * 查询系统安全问题类型接口
     */
    @GET("/api/front/user/querySafeQuestionType")
    suspend fun getSafeQuestionTypes(): ApiResult<List<SafeQuestion>>

    /**
     * The route is spelled checkSafeQuest and must match the server route exactly as written.
     */
    @POST("/api/front/user/checkSafeQuest")
    suspend fun checkSafeQuestion(@Body params: RequestParams): ApiResult<UserSafeQuestion>


    @POST("/api/front/user/timesFundPwd")
    suspend fun checkFundPwdTimes(@Body params: RequestParams): ApiResult<String>

    @POST("/api/front/index/sendCodeV2")
    suspend fun sendVerifyCodeV2(@Body params: RequestParams): ApiResult<UserMessage>

    /**
     * This takes a raw string map instead of RequestParams, so the caller must supply every field
     * name itself.
     */
    @POST("/api/front/index/onlyVerifySms")
    suspend fun verifySmsOnly(@Body params: Map<String, String>): ApiResult<String>

    /**
     * 验证配置
     */
    @GET("/api/front/user/verifyConfig")
    suspend fun getVerifyConfig(): ApiResult<VerifyConfig>



//////////////////////////////////////////////////Kyc//////////////////////////////////////////////////
    @GET("/api/front/user/reVerify")
    suspend fun reVerifyUser(): ApiResult<String>


    @POST("/api/front/kyc/liveKycVerify")
    suspend fun liveKycVerify(@Body params: RequestParams): ApiResult<LiveKycResult>

    /**
     * As with verifySmsOnly, the body is a plain string map that the converter serializes.
     */
    @POST("/api/front/user/fullname")
    suspend fun updateFullName(@Body params: Map<String, String>): ApiResult<String>

    /**
     * This POST sends no body at all, so the call alone identifies the request.
     */
    @POST("/api/front/user/getKycNeedInformation")
    suspend fun getKycRequirements(): ApiResult<KycRequirements>

    @POST("/api/front/user/uploadVerifyPhoto")
    suspend fun uploadVerifyPhoto(@Body params: RequestParams): ApiResult<String>

    @POST("/api/front/user/uploadReviewPhoto")
    suspend fun uploadReviewPhoto(@Body params: Map<String, String>): ApiResult<String>


    @GET("/api/front/index/activityCategoryList")
    suspend fun getActivityCategories(): ApiResult<List<ActivityCategory>>

    /**
     * Each map entry becomes a query parameter, so an empty map requests the list with no filter
     * parameters.
     */
    @GET("/api/front/index/activityImageListH5")
    suspend fun getActivityImageList(@QueryMap categoryId: Map<String, String>):ApiResult<List<ActivityImage>>


    /**
     * Retrofit substitutes activityId into the path segment and URL-encodes it, so a slash in the
     * id does not add a segment.
     */
    @GET("/api/front/agentActivity/detailH5/{activityId}")
    suspend fun getAgentActivityDetail(@Path("activityId") activityId: String): ApiResult<ActivityImage>

    /**
     * This is a GET that applies to the activity, and it uses the same activityId placeholder rule
     * as getAgentActivityDetail.
     */
    @GET("/api/front/agentActivity/apply/{activityId}")
    suspend fun applyAgentActivity(@Path("activityId") activityId: String): ApiResult<String>

    @GET("/api/front/activity/inviteUserDetail")
    suspend fun getInviteUserDetail(): ApiResult<InviteUserDetail>
}
