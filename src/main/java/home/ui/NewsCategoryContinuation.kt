/*
 * Suspending wrapper that returns NewsRepository's news category list unchanged.
 */
package home.ui

import news.NewsRepository
import newsmodel.NewsCategory
import result.ApiResult

suspend fun newsCategoryContinuation(): ApiResult<List<NewsCategory>> {
    return NewsRepository.getNewsCategory()
}
