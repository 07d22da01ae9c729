/*
 * Writes debug, warning and error lines under one tag through android.util.Log.
 */
package app.logging

import android.util.Log

/**
 * The app's one logger, on android.util.Log under a single tag. Debug messages take
 * String.format arguments (e.g. "%s"); with no arguments the message is written as given.
 */
object AppLogger {
    private const val TAG = "QuataVel"

    fun d(message: String, vararg args: Any?) {
        // format uses the default locale; with no arguments the message skips formatting entirely.
        Log.d(TAG, if (args.isEmpty()) message else message.format(*args))
    }

    fun warn(throwable: Throwable) {
        Log.w(TAG, throwable)
    }

    fun logError(throwable: Throwable, message: String? = null) {
        // Without a message, the throwable's own message is logged, and that may also be null.
        Log.e(TAG, message ?: throwable.message, throwable)
    }
}
