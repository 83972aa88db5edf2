/*
 * Suspending wrapper that fetches the activity list from ActivityRepository with no type filter.
 */
package home.ui

import activity.ActivityRepository
import app.model.ActivityImage
import result.ApiResult

suspend fun activityImageListH5Continuation(): ApiResult<List<ActivityImage>> {
    return ActivityRepository.fetchActivityList(null)
}
