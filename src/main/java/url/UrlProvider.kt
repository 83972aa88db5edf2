/*
 * Builds activity page URLs by appending a path to the current host, so the host must end with a
 * slash.
 */
package url

import android.content.Context
import config.AppConfig
import utils.LanguageManager

/** Activity pages on the current host. */
object UrlProvider {

    /**
     * Only this URL carries the user id and the selected language code as query parameters.
     */
    fun sweepstakesUrl(context: Context, userId: Long): String =
        "${AppConfig.getCurrentHost()}activity/sweepstakes?userId=$userId&lang=${LanguageManager.selectedLanguage(context).code}"

    fun betShootWinUrl(): String = "${AppConfig.getCurrentHost()}activity/betShootWin"

    fun fireworksUrl(): String = "${AppConfig.getCurrentHost()}activity/fireworks"

    fun signInUrl(): String = "${AppConfig.getCurrentHost()}activity/signIn"
}
