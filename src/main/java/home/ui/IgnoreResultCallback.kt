/*
 * Callback whose accept receives a game list result and discards it without any action.
 */
package home.ui

import gamemodel.GameItem
import result.ApiResult

object IgnoreResultCallback {
    fun accept(it: ApiResult<List<GameItem>>) { }
}
