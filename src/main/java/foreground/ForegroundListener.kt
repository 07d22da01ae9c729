/*
 * Callbacks that ActivityLifecycleObserver calls once per change of foreground state.
 */
package foreground

/**
 * Told when the app leaves the foreground (onPause) and comes back to it (onResume).
 */
interface ForegroundListener {
    fun onPause()

    fun onResume()
}
