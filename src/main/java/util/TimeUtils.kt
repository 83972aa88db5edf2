/*
 * Formats and compares epoch millisecond times in the device's default locale and time zone; null
 * times give empty text, zero or false.
 */
package util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {

    fun timeFormat(time: Long?, pattern: String): String =
        time?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(Date(it)) } ?: ""

    /**
     * The result is negative once the time has passed; for example, a time 90 s ahead gives 90000.
     */
    fun getRemainTime(time: Long?): Long = time?.let { it - System.currentTimeMillis() } ?: 0L

    /**
     * Starts within the next hour.
     */
    fun isTimeAtStart(time: Long?): Boolean = getRemainTime(time) in 1..60 * 60 * 1000L

    fun isTimeToday(time: Long?): Boolean {
        time ?: return false
        val day = Calendar.getInstance().apply { timeInMillis = time }
        val now = Calendar.getInstance()
        // Year together with day of year picks out one calendar day in the local time zone.
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }
}
