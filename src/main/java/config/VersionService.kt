/*
 * A single version-check call that takes a full URL, so any host can be queried, not just
 * Retrofit's base.
 */
package config

import org.cxct.sportlottery.network.appUpdate.CheckAppVersionResult
import result.ApiResult
import retrofit2.http.GET
import retrofit2.http.Url

interface VersionService {

    @GET
    suspend fun checkAppVersion(@Url url: String): ApiResult<CheckAppVersionResult>
}
