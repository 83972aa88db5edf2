package repository

import org.cxct.sportlottery.network.config.ConfigData

/**
 * The last config, and whether it was loaded before the home screen asked for it.
 */
object ConfigCache {

    private var configLoaded = false
    private var configData: ConfigData? = null

    fun isConfigLoaded(): Boolean = configLoaded

    fun setConfigLoaded(loaded: Boolean) {
        configLoaded = loaded
    }

    fun setConfigData(data: ConfigData?) {
        configData = data
    }

    fun getConfigData(): ConfigData? = configData
}
