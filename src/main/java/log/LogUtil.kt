/*
 * Debug and error logging, all under the single tag "App".
 */
package log

import android.util.Log

object LogUtil {
    private const val TAG = "App"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
