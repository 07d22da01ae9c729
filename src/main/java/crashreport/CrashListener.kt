/*
 * A single-method interface, so a Kotlin lambda can serve as a listener.
 */
package crashreport

/**
 * Told about an uncaught exception before the app dies of it.
 */
fun interface CrashListener {
    fun onCrash(thread: Thread, throwable: Throwable)
}
