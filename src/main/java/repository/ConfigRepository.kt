/*
 * Gathers config access: a shared LiveData of config results, page switches read from the cached
 * config, the home banner image type and the current user id.
 */
package repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import org.cxct.sportlottery.network.config.ConfigData
import org.cxct.sportlottery.network.config.ConfigResult

object ConfigEvents {
    val configResult = MutableLiveData<ConfigResult>()
}

object ConfigRepository {

    fun observeConfig(owner: LifecycleOwner, onConfig: (ConfigResult) -> Unit) {
        ConfigEvents.configResult.observe(owner) { onConfig(it) }
    }
}

fun configData(): ConfigData? = ConfigCache.getConfigData()

object FeatureSwitch {

    // With no cached config both pages count as enabled, which matches ConfigData's defaults.
    fun isTabPageEnabled(): Boolean = configData()?.tabPageEnabled ?: true

    fun isFeaturedPageEnabled(): Boolean = configData()?.featuredPageEnabled ?: true
}

object ImageTypes {

    fun homeBannerType(): Int = 2
}

object UserRepository {

    fun userId(): Long = UserSession.userId()
}
