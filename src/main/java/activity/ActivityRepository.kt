package activity

import app.model.ActivityImage
import config.ServiceProvider
import result.ApiResult

object ActivityRepository {

    /** Sends "type" only when it is given. */
    suspend fun fetchActivityList(type: Int?): ApiResult<List<ActivityImage>> =
        ServiceProvider.userService().getActivityImageList(type?.let { mapOf("type" to "$it") } ?: emptyMap())
}
