package config

import base.BaseApplication
import come.game.okgames.R

/**
 * The hosts come from the host_list setting; the current one is where every service goes.
 */
object AppConfig {

    private var currentHost: String? = null

    var isVersionControlled = false
        private set

    var isChannelSwitchOpen = false
        private set

    var apkFileName: String? = null
        private set

    fun getHostList(): List<String> =
        BaseApplication.appContext.resources.getStringArray(R.array.host_list).toList()

    fun getCurrentHost(): String = currentHost ?: getHostList().first()

    fun setCurrentHost(host: String) {
        currentHost = host
        ServiceProvider.reset()
    }

    /**
     * The full URL of a host's version check.
     */
    fun getOriginUrl(host: String): String = "${host.trimEnd('/')}/api/front/index/checkAppVersion"

    fun setVersionControlled(controlled: Boolean) {
        isVersionControlled = controlled
    }

    fun setChannelSwitchOpen(open: Boolean) {
        isChannelSwitchOpen = open
    }

    fun setApkFileName(fileName: String?) {
        apkFileName = fileName
    }
}
