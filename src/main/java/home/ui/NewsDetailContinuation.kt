/*
 * Suspends to fetch a news detail by id, passing the fixed argument "CREATE_TIME" alongside.
 */
package home.ui

import news.NewsRepository
import newsmodel.NewsDetail
import result.ApiResult

suspend fun newsDetailContinuation(id: Int): ApiResult<NewsDetail> {
    return NewsRepository.getNewsDetail(id, "CREATE_TIME")
}
