package widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import utils.CountDownUtil
import utils.TimeUtil
import kotlin.coroutines.CoroutineContext

/** The sign-in float: shows the time left and is coloured when a reward can be claimed. */
class SignFloatButton(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    private var timer: Job? = null

    init {
        gravity = Gravity.CENTER
        setClaimable(false)
    }

    fun setClaimable(claimable: Boolean) {
        setBackgroundColor(if (claimable) 0xFFFF9800.toInt() else 0xFF9E9E9E.toInt())
    }

    /** Counts down in [context] (its Job is the parent); onFinish runs at zero. */
    fun startTimer(seconds: Int, context: CoroutineContext, onFinish: () -> Unit) {
        stopTimer()
        timer = CountDownUtil.countDown(
            CoroutineScope(context), seconds,
            { text = TimeUtil.formatCountdown(seconds * 1000L) },
            { text = TimeUtil.formatCountdown(it * 1000L) },
            { if (it) onFinish() }
        )
    }

    fun stopTimer() {
        timer?.cancel()
        timer = null
    }
}
