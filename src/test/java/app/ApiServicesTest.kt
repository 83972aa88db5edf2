/*
 * Checks that each user and OCR service method sends the expected HTTP method, path and body. Each
 * call is made in turn and compared with the last request StandInServer recorded. After that, a
 * multipart upload is checked for its file part, and two calls are checked for their parsed
 * response data.
 */
package app

import config.ServiceProvider
import kotlinx.coroutines.runBlocking
import login.SafeQuestionLoginRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import params.RequestParams
import server.StandInServer
import support.StandInTest

class ApiServicesTest : StandInTest() {

    @Test
    fun everyCallSendsItsMethodPathAndBody() = runBlocking {
        val user = ServiceProvider.userService()
        val ocr = ServiceProvider.ocrService()
        val p = RequestParams("k" to "v")
        val m = mapOf("k" to "v")
        // The leading space joins body to path in the expected strings, matching the space the
        // check puts between them.
        val body = """ {"k":"v"}"""
        // Each entry pairs the expected "METHOD path body" line with a suspend call; GET entries
        // and getKycRequirements have no body, so their line ends at the path.
        val calls: List<Pair<String, suspend () -> Any>> = listOf(
            "GET /api/front/activity/vip/user" to { user.getVipUser() },
            "POST /api/front/activity/vip/award$body" to { user.getVipAward(p) },
            "POST /api/front/index/getUserActivityRecord$body" to { user.getUserActivityRecords(p) },
            "GET /api/front/activity/vip/detail" to { user.getVipDetail() },
            "GET /api/front/consumeActivity/getReward" to { user.getConsumeReward() },
            "POST /api/front/index/verifyOrResetInfo$body" to { user.verifyOrResetInfo(p) },
            "GET /api/front/consumeActivity/info" to { user.getConsumeActivityInfo() },
            "GET /api/front/basketballEvents/new/config" to { user.getBasketballEventConfig() },
            "POST /api/front/activity/vip/uniredenp/apply$body" to { user.applyUniredeem(p) },
            "GET /api/front/activity/querySignActivity" to { user.querySignActivity() },
            """POST /api/front/index/loginBySafeQuestion {"userName":"u","safeQuestionType":2,"safeQuestion":"q"}""" to
                    { user.loginBySafeQuestion(SafeQuestionLoginRequest("u", 2, "q")) },
            "POST /api/front/user/updatePasswordBySafeQuestion$body" to { user.updatePasswordBySafeQuestion(p) },
            "POST /api/front/user/setSafeQuestion$body" to { user.setSafeQuestion(p) },
            "POST /api/front/user/getUserSafeQuestion$body" to { user.getUserSafeQuestion(p) },
            "GET /api/front/user/querySafeQuestionType" to { user.getSafeQuestionTypes() },
            "POST /api/front/user/checkSafeQuest$body" to { user.checkSafeQuestion(p) },
            "POST /api/front/user/timesFundPwd$body" to { user.checkFundPwdTimes(p) },
            "POST /api/front/index/sendCodeV2$body" to { user.sendVerifyCodeV2(p) },
            "POST /api/front/index/onlyVerifySms$body" to { user.verifySmsOnly(m) },
            "GET /api/front/user/verifyConfig" to { user.getVerifyConfig() },
            "GET /api/front/user/reVerify" to { user.reVerifyUser() },
            "POST /api/front/kyc/liveKycVerify$body" to { user.liveKycVerify(p) },
            "POST /api/front/user/fullname$body" to { user.updateFullName(m) },
            "POST /api/front/user/getKycNeedInformation" to { user.getKycRequirements() },
            "POST /api/front/user/uploadVerifyPhoto$body" to { user.uploadVerifyPhoto(p) },
            "POST /api/front/user/uploadReviewPhoto$body" to { user.uploadReviewPhoto(m) },
            "GET /api/front/index/activityCategoryList" to { user.getActivityCategories() },
            "GET /api/front/index/activityImageListH5?a=1&b=2" to { user.getActivityImageList(mapOf("a" to "1", "b" to "2")) },
            "GET /api/front/agentActivity/detailH5/9" to { user.getAgentActivityDetail("9") },
            "GET /api/front/agentActivity/apply/9" to { user.applyAgentActivity("9") },
            "GET /api/front/activity/inviteUserDetail" to { user.getInviteUserDetail() },
            "POST /idscan/api/front/ocr/mobile/getLicense$body" to { ocr.getMobileLicense(p) },
            "POST /idscan/api/front/ocr/getOCRInfo$body" to { ocr.getOcrInfo(p) }
        )
        for ((expected, call) in calls) {
            // Results and failures are ignored because only the sent request matters here. A call
            // that never reaches the server leaves an earlier request as the last one, and the
            // comparison fails.
            runCatching { call() }
            val sent = StandInServer.requests.last()
            // trim removes the trailing space that an empty body leaves, so "GET
            // /api/front/user/reVerify" compares equal.
            assertEquals(expected, "${sent.method} ${sent.path} ${sent.body}".trim())
        }

        val image = "jpg".toRequestBody("image/jpeg".toMediaType())
        // A multipart body carries a boundary and can't be matched exactly, so only the path, the
        // file part's header and its content are checked.
        runCatching { ocr.uploadHuaweiOcr(listOf(MultipartBody.Part.createFormData("file", "a.jpg", image))) }
        val upload = StandInServer.requests.last()
        assertEquals("/idscan/api/front/ocr/getOCRHuaweiInfo", upload.path)
        assertTrue(upload.body.contains("form-data; name=\"file\"; filename=\"a.jpg\"") && upload.body.contains("jpg"))

        // Unlike the loop, these calls must succeed and parse: the sign activity has
        // activityStatus 0, and the image list with no query has one entry whose imageSort is 3.
        val sign = user.querySignActivity()
        assertTrue(sign.isSuccess())
        assertEquals(0, sign.respData()!!.activityStatus)
        assertEquals(3, user.getActivityImageList(emptyMap()).respData()!!.single().imageSort)
    }
}
