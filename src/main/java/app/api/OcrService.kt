package app.api

import http.Body
import http.Multipart
import http.POST
import http.Part
import okhttp.MultipartBody
import params.RequestParams
import result.ApiResult
import app.model.OcrInfo

interface OcrService {

    @POST("idscan/api/front/ocr/mobile/getLicense")
    suspend fun getMobileLicense(@Body params: RequestParams): ApiResult<String>

    /**
     * Multipart request: each part in the list is sent as its own form part.
     */
    @POST("/idscan/api/front/ocr/getOCRHuaweiInfo")
    @Multipart
    suspend fun uploadHuaweiOcr(@Part parts: List<MultipartBody.Part>): ApiResult<OcrInfo>

    @POST("/idscan/api/front/ocr/getOCRInfo")
    suspend fun getOcrInfo(@Body params: RequestParams): ApiResult<OcrInfo>

}
