/*
 * Suspending wrapper that passes the given nullable type straight to ActivityRepository's activity
 * list fetch.
 */
package home.ui

import activity.ActivityRepository
import app.model.ActivityImage
import result.ApiResult

suspend fun activityListContinuation(type: Int?): ApiResult<List<ActivityImage>> {
    return ActivityRepository.fetchActivityList(type)
}
