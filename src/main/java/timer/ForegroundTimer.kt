/*
 * Keeps at most one pending Runnable on a main-looper Handler. schedule always cancels first, so
 * calling it again within the delay restarts the countdown.
 */
package timer

import android.os.Handler
import android.os.Looper

/**
 * Runs one pending action on the main thread after a delay; scheduling again or cancelling drops
 * the pending one.
 */
class ForegroundTimer(private val delayMillis: Long = DEFAULT_DELAY_MILLIS) {

    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    fun schedule(action: () -> Unit) {
        cancel()
        val runnable = Runnable {
            // Cleared before the action runs, so an action that calls schedule again keeps the new
            // runnable it posts.
            pending = null
            action()
        }
        pending = runnable
        handler.postDelayed(runnable, delayMillis)
    }

    fun cancel() {
        pending?.let(handler::removeCallbacks)
        pending = null
    }

    private companion object {
        const val DEFAULT_DELAY_MILLIS = 700L
    }
}
