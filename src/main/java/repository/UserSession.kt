/*
 * Login state lives in a LiveData seeded from whether a token is stored. login and logout then
 * update it together with the preferences file.
 */
package repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import base.BaseApplication

/**
 * The signed-in user: token and user id kept in SharedPreferences, balance in memory.
 */
object UserSession {

    private val prefs by lazy {
        BaseApplication.appContext.getSharedPreferences("user_session", Context.MODE_PRIVATE)
    }

    val loginState: MutableLiveData<Boolean> by lazy { MutableLiveData(token() != null) }

    val userMoney = MutableLiveData<Double?>()

    fun isLoggedIn(): Boolean = loginState.value == true

    fun token(): String? = prefs.getString("token", null)

    fun userId(): Long = prefs.getLong("userId", 0L)

    fun login(token: String, userId: Long) {
        prefs.edit().putString("token", token).putLong("userId", userId).apply()
        // Setting value must happen on the main thread, so login and logout are called from it.
        loginState.value = true
    }

    fun logout() {
        // Clearing removes the token, so the next start is also logged out.
        prefs.edit().clear().apply()
        userMoney.value = null
        loginState.value = false
    }
}
