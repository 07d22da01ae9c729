/*
 * handleCrash takes no session argument, so the implementation must find the current session
 * itself.
 */
package rum.session.recording

/**
 * Records that the app crashed during the current session.
 */
interface CrashHandler {
    fun handleCrash()
}
