/*
 * Helpers for opening web pages, reading the saved language and formatting money and countdown
 * text; JumpUtil falls back to ToastUtil when a link can't be opened.
 */
package utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import java.util.Locale

object JumpUtil {

    fun openUrl(context: Context, url: String) = openWeb(context, url, null)

    /** Opens the page with ACTION_VIEW; the title goes along as EXTRA_TITLE. */
    @Suppress("UNUSED_PARAMETER")
    fun openWeb(context: Context, url: String, title: String?, showTitle: Boolean = true) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, title)
        // A context that is not an Activity has no task to start into, so NEW_TASK is needed
        // there.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // If starting fails, for example because no app handles the URI, the URL is toasted
            // instead of crashing.
            ToastUtil.showToast(context, url)
        }
    }
}

enum class Language(val code: String) { EN("en"), ZH("zh"), VI("vi") }

object LanguageManager {

    /** The "language" setting (a code), English when unset. */
    fun selectedLanguage(context: Context?): Language {
        val code = context?.getSharedPreferences("settings", Context.MODE_PRIVATE)?.getString("language", null)
        // A missing or unknown code, such as null or "fr", matches no entry and falls back to EN.
        return Language.values().firstOrNull { it.code == code } ?: Language.EN
    }
}

object TextUtil {
    fun formatMoney(value: Number): String = String.format(Locale.US, "%.2f", value.toDouble())
}

object TimeUtil {
    /** "HH:mm:ss" of a duration in ms. */
    fun formatCountdown(ms: Long): String {
        // Works in whole seconds, floored and never negative: 90_900 ms gives 90 s, shown as
        // 00:01:30.
        val s = (ms / 1000).coerceAtLeast(0)
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
    }
}

object ToastUtil {
    fun showToast(context: Context, msg: String) = Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}
