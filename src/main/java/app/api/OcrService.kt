/*
 * Retrofit suspend endpoints for OCR: a license string, a multipart image upload, and a
 * parameter-based lookup, each returning an ApiResult.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import okhttp3.MultipartBody
import params.RequestParams
import result.ApiResult
import app.model.OcrInfo

interface OcrService {

    /**
     * Unlike the others, this path has no leading slash, so Retrofit appends it to the base URL's
     * path instead of resolving it from the host root.
     */
    @POST("idscan/api/front/ocr/mobile/getLicense")
    suspend fun getMobileLicense(@Body params: RequestParams): ApiResult<String>

    @POST("/idscan/api/front/ocr/getOCRHuaweiInfo")
    @Multipart
    suspend fun uploadHuaweiOcr(@Part parts: List<MultipartBody.Part>): ApiResult<OcrInfo>

    @POST("/idscan/api/front/ocr/getOCRInfo")
    suspend fun getOcrInfo(@Body params: RequestParams): ApiResult<OcrInfo>

}
