package utils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object CountDownUtil {

    /**
     * Ticks once a second in [scope] with the seconds left (down to 0); onFinish(true) at zero,
     * onFinish(false) when cancelled first.
     */
    fun countDown(
        scope: CoroutineScope,
        seconds: Int,
        onStart: () -> Unit,
        onTick: (Int) -> Unit,
        onFinish: (Boolean) -> Unit
    ): Job = scope.launch {
        onStart()
        try {
            for (left in seconds - 1 downTo 0) {
                delay(1000)
                onTick(left)
            }
        } catch (e: CancellationException) {
            onFinish(false)
            throw e
        }
        onFinish(true)
    }
}
