/*
 * Asks every configured host in parallel for the app's version data, keeps the first successful
 * answer and publishes whether an update is due. checkAppMinVersion starts check, which launches
 * one coroutine per host. The first successful host is stored in AppConfig as the current host,
 * along with the APK file name, and its result goes to postVersionResult. postVersionResult
 * compares the server's version strings with the client's built-in "184" and "1.6.26" and posts a
 * VersionUpdateState. If every host answers without success, a no-update state carrying the
 * client's own version is posted instead. The coroutines share the per-host answered map and the
 * success flag.
 */
package app.versionupdate

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import base.BaseViewModel

import config.AppConfig
import config.ServiceProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import log.LogUtil

import org.cxct.sportlottery.network.appUpdate.CheckAppVersionResult

import util.NetworkUtil

class VersionUpdateViewModel(androidContext: Application) : BaseViewModel(androidContext) {
    /**
     * Written only when no host succeeds; it holds a failure record with the client's own code and
     * name.
     */
    private val versionStateLiveData = MutableLiveData<VersionCheckFailure>()

    /**
     * Exposed through getUpdateLiveData. It is posted either by postVersionResult or by the
     * all-hosts-failed branch of check.
     */
    private val updateLiveData = MutableLiveData<VersionUpdateState>()

    /**
     * The callback runs for a successful response with data, unless an earlier host has already
     * set break_if_success.
     */
    private fun check(callback: (result: CheckAppVersionResult) -> Unit) {
        var break_if_success = false
        val hostList = AppConfig.getHostList()
        // Starts with every host marked unanswered. Duplicate host entries collapse into a single
        // key.
        val checkList = hostList.associateWith { false }.toMutableMap()
        // Iterates over a copy, so the launched coroutines' writes to checkList cannot disturb the
        // loop.
        checkList.toMap().forEach { (url, _) ->
            val origin = AppConfig.getOriginUrl(url)

            viewModelScope.launch {
                try {
                    // Without a network, or when the call throws, the host answers without success.
                    val result = try {
                        if (NetworkUtil.isNetworkAvailable(context)) ServiceProvider.versionService().checkAppVersion("$origin#url_ignore") else null
                    } catch (e: Exception) {
                        LogUtil.e("checkAppVersion exception e: ${e.message}")
                        null
                    }
                    // Null when no response was obtained.
                    val content = result?.respData()

                    // Set before the success check, so failed responses also count as answered.
                    checkList[url] = true

                    // Hosts that answer after the winner leave the winner's flags below.
                    if (break_if_success) return@launch
                    // Whether the current version is listed in the server's version lists
                    AppConfig.setVersionControlled(content?.controlVersion?.split(",")?.contains("1.6.26") ?: false)
                    // Each answering host rewrites both flags until a winner exists, so a failing
                    // host with null content sets both to false. A later winner then overwrites
                    // them.
                    AppConfig.setChannelSwitchOpen(content?.channelSwitch?.get("appluck2")?.split(",")?.contains("1.6.26") ?: false)

                    if (result?.isSuccess() == true && content != null) {
                        break_if_success = true
                        AppConfig.setCurrentHost(url) // Remember the host that answered successfully
                        AppConfig.setApkFileName(content.fileName)
                        callback.invoke(content)
                    } else {
                        // Posts only once the last host has answered. For example, with three
                        // hosts that all fail, only the third answer reaches this branch.
                        if (checkList.all { entry -> entry.value }) {
                            versionStateLiveData.postValue(
                                VersionCheckFailure(
                                    hasFailure = false,
                                    versionCode = "184",
                                    versionName = "1.6.26"
                                )
                            )
                            // content may be null here, for example when the last host had no
                            // network or threw.
                            updateLiveData.postValue(
                                VersionUpdateState(
                                    false,
                                    false,
                                    "184_1.6.26",
                                    content
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    LogUtil.e("checkAppVersion exception e: ${e.message}")
                }
            }
        }
    }

    private fun postVersionResult(result: CheckAppVersionResult) {
        // A check of "1" selects the full comparison of code plus dotted name; any other value
        // compares only the leading code.
        val control_version_state = if (result.check == "1") {
            isVersionNewer(result)
        } else {
            isMajorVersionNewer(result)
        }

        // The mini version is always compared in full, whatever check says.
        val mini_version_state = isMiniVersionNewer(result)
        // Empty when the server sent no version.
        val versionName = result.version ?: ""
        updateLiveData.postValue(
            VersionUpdateState(
                control_version_state,
                mini_version_state,
                versionName,
                result)
        )
    }

    fun getUpdateLiveData(): LiveData<VersionUpdateState> {
        return updateLiveData
    }

    /**
     * Turns "code_name" into number parts and compares them in order. For example, "185_1.6.0"
     * gives [185,1,6,0] against the client's [184,1,6,26], and 185 > 184 returns true.
     */
    private fun isVersionNewer(result: CheckAppVersionResult): Boolean {
        //服务器端version
        val serverVersionNameList: MutableList<String> = arrayListOf()
        val serverVersionList = result.version?.split("_")
        // split always yields at least one element, so get(0) does not fail. A version without "_"
        // leaves the name empty, which becomes a single "0" part.
        val serverVersionCode = (serverVersionList?.get(0)) ?: ""
        val serverVersionName = (serverVersionList?.getOrNull(1)) ?: ""

        serverVersionNameList.add(
            if (serverVersionCode.isBlank()) {
                "0"
            } else {
                serverVersionCode
            }
        )
        serverVersionName.split(".").forEach {
            serverVersionNameList.add(
                if (it.isBlank()) {
                    "0"
                } else {
                    it
                }
            )
        }

        //客戶端version
        val clientVersionNameList: MutableList<String> = arrayListOf()
        clientVersionNameList.add("184")
        "1.6.26".split(".").forEach {
            clientVersionNameList.add(
                if (it.isBlank()) {
                    "0"
                } else {
                    it
                }
            )
        }

        // Parts the client lacks count as 0.
        val size = serverVersionNameList.size
        //一位一位版本号比较
        for (index in 0 until size) {
            // The loop runs only as long as the server list, so extra client parts are ignored.
            // "184_1.6" against [184,1,6,26] matches every compared part and returns false.
            // Non-numeric parts count as 0.
            val serverVal = serverVersionNameList[index].toLongOrNull() ?: 0L
            val clientVal = clientVersionNameList.getOrNull(index)?.toLongOrNull() ?: 0L
            if (serverVal > clientVal) {
                return true
            } else if (serverVal < clientVal) {
                return false
            }
        }
        // Every compared part is equal, so the server version is not newer.
        return false
    }

    private fun isMajorVersionNewer(result: CheckAppVersionResult): Boolean {
        // A null version gives 0 and false. "190_2.0" gives 190 > 184, which is true. A
        // non-numeric code makes toInt throw.
        val serverVersionCode = result.version?.split("_")?.firstOrNull()?.toInt() ?: 0
        return serverVersionCode > 184
    }

    /**
     * Same comparison as isVersionNewer, applied to miniVersion. A null miniVersion yields [0] and
     * returns false.
     */
    private fun isMiniVersionNewer(result: CheckAppVersionResult): Boolean {
        //服务器端version
        val serverVersionNameList: MutableList<String> = arrayListOf()
        val serverVersionList = result.miniVersion?.split("_")
        val serverVersionCode = (serverVersionList?.get(0)) ?: ""
        val serverVersionName = (serverVersionList?.getOrNull(1)) ?: ""

        serverVersionNameList.add(
            if (serverVersionCode.isBlank()) {
                "0"
            } else {
                serverVersionCode
            }
        )
        serverVersionName.split(".").forEach {
            serverVersionNameList.add(
                if (it.isBlank()) {
                    "0"
                } else {
                    it
                }
            )
        }

        //客戶端version
        val clientVersionNameList: MutableList<String> = arrayListOf()
        clientVersionNameList.add("184")
        "1.6.26".split(".").forEach {
            clientVersionNameList.add(
                if (it.isBlank()) {
                    "0"
                } else {
                    it
                }
            )
        }

        // Parts the client lacks count as 0.
        val size = serverVersionNameList.size
        //一位一位版本号比较
        for (index in 0 until size) {
            val serverVal = serverVersionNameList[index].toLongOrNull() ?: 0L
            val clientVal = clientVersionNameList.getOrNull(index)?.toLongOrNull() ?: 0L
            if (serverVal > clientVal) {
                return true
            } else if (serverVal < clientVal) {
                return false
            }
        }
        return false
    }

    fun checkAppMinVersion() {
        // The host coroutines inside check are launched on viewModelScope's own dispatcher, not on
        // IO.
        viewModelScope.launch(Dispatchers.IO) {
            // postVersionResult publishes with postValue, so it can run on any thread.
            check { postVersionResult(it) }
        }
    }
}
