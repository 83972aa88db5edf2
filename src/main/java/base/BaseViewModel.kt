/*
 * ViewModel base with two request paths. doNetwork suspends on a NetResult call and yields its
 * body, or null after logging and toasting the failure. doRequest hands an ApiResult call and its
 * callback to RequestHelper. refreshMoney uses doRequest to update the shared balance.
 */
package base

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import config.ServiceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import log.LogUtil
import network.NetResult
import org.cxct.sportlottery.common.extentions.toast
import repository.UserSession
import request.RequestHelper
import result.ApiResult

open class BaseViewModel(val androidContext: Application) : AndroidViewModel(androidContext) {

    val context: Context
        get() = androidContext

    /**
     * Runs the call and gives its body, or null (with a toast) when it fails.
     */
    suspend fun <T> doNetwork(context: Context, call: suspend () -> NetResult<T>): T? {
        // Holds the failure text: "HTTP 500" for a 500 response, or the exception's message.
        val error = try {
            val response = call()
            // A successful response returns here, skipping the log and the toast.
            if (response.isSuccessful) return response.body()
            "HTTP ${response.code()}"
        } catch (e: Exception) {
            e.message
        }
        LogUtil.e("doNetwork failed: $error")
        toast(error)
        return null
    }

    fun <T> doRequest(call: suspend () -> ApiResult<T>, callback: (ApiResult<T>) -> Unit) {
        RequestHelper.launch(this, call, callback)
    }

    /**
     * Runs in viewModelScope, so the job is cancelled when the view model is cleared.
     */
    fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    /**
     * Loads the signed-in user's balance into UserSession.userMoney.
     */
    fun refreshMoney(showToast: Boolean) {
        // When signed out, no request is made and the balance is left as it is.
        if (!UserSession.isLoggedIn()) return
        doRequest({ ServiceProvider.homeService().getMoney() }) { result ->
            if (result.isSuccess()) {
                UserSession.userMoney.value = result.respData()
            } else if (showToast) {
                toast(result.error())
            }
        }
    }
}
