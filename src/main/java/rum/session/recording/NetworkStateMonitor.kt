/*
 * Reports connectivity to the agent's network listener, once per process. start attaches the
 * application context to AgentConfig. If ACCESS_NETWORK_STATE is granted, it then registers a
 * default-network callback that turns each capability change or loss into a NetworkState. Without
 * the permission it reports one fixed state and registers nothing.
 */
package rum.session.recording

import network.NetworkState
import network.NetworkStateListener
import agent.AgentConfig
import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("MissingPermission")
object NetworkStateMonitor {

    private fun reportNetworkState(context: Context, listener: NetworkStateListener) {
        val connectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val pm = context.packageManager

        if (pm.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, context.packageName)
            == PackageManager.PERMISSION_GRANTED) {

            // With no default network, the callback has nothing to report at registration, so
            // NO_CONNECTION is sent up front.
            if (connectivityManager.activeNetwork == null) {
                listener.onNetworkState(NetworkState.NO_CONNECTION)
            }

            connectivityManager.registerDefaultNetworkCallback(object :
                ConnectivityManager.NetworkCallback() {
                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    val isOnline = networkCapabilities.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_INTERNET
                    )
                    // Any network lacking NOT_METERED counts as mobile, whatever its transport.
                    val isMobile = !networkCapabilities.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_NOT_METERED
                    )
                    listener.onNetworkState(NetworkState.fromCapabilities(isOnline, isMobile))
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    listener.onNetworkState(NetworkState.NO_CONNECTION)
                }
            })
        } else {
            // Without the permission, the state is assumed to be online and mobile.
            listener.onNetworkState(NetworkState.fromCapabilities(true, true))
        }
    }

    private val started = AtomicBoolean(false)

    /**
     * Synchronized together with the started flag, so only the first call registers a callback.
     * The flag is set last, so a call that throws leaves it false and a later call tries again.
     */
    @Synchronized
    fun start(application: Application) {
        if (started.get()) {
            return
        }
        AgentConfig.attachContext(application.applicationContext)
        reportNetworkState(application, AgentConfig.getInstance().networkListener())

        started.set(true)
    }

}
