package util

import androidx.lifecycle.MutableLiveData

/**
 * Tells the popups that wait for the config that it has been (re)loaded.
 */
object PopupHelper {

    val configReady = MutableLiveData<Boolean>()

    fun onConfigUpdated() {
        configReady.postValue(true)
    }
}
