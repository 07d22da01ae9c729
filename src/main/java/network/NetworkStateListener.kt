/*
 * A single-method callback, so a Kotlin lambda can serve as a listener.
 */
package network

/**
 * Told each time the device's connection changes (rum.session.recording.NetworkStateMonitor).
 */
fun interface NetworkStateListener {
    fun onNetworkState(state: NetworkState)
}
