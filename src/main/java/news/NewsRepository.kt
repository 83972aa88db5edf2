/*
 * Loads the news categories, and one news item by id and sort key, from the home service, each
 * wrapped in the ApiResult envelope.
 */
package news

import config.ServiceProvider
import newsmodel.NewsCategory
import newsmodel.NewsDetail
import params.RequestParams
import result.ApiResult

object NewsRepository {

    suspend fun getNewsCategory(): ApiResult<List<NewsCategory>> = ServiceProvider.homeService().getNewsCategory()

    suspend fun getNewsDetail(id: Int, sort: String): ApiResult<NewsDetail> =
        ServiceProvider.homeService().getNewsDetail(RequestParams("id" to id, "sort" to sort))
}
