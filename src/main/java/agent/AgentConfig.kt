/*
 * Holds the single AgentConfig, built from the application, along with the latest network state
 * that the listener it hands out pushes in. attachContext must run first, because getInstance
 * throws before then. The posted start goes through ReplayConfigStore: the lifecycle state machine
 * starts, a session opens, and recording starts. restartRecording stops the state machine and then
 * repeats the last two steps.
 */
package agent

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.http.ServerOverride
import app.logging.SessionLog
import config.Configuration
import config.ReplayConfiguration
import network.NetworkState
import network.NetworkStateListener
import rum.session.recording.ReplayConfigStore
import session.replay.ConfigurationWrapper
import java.net.URLEncoder

/**
 * The agent's configuration and its start. Attaching the application context (done by
 * rum.session.recording.NetworkStateMonitor when ReplayHooks.initialize runs) configures the agent
 * and, once the main thread is free again (after Application.onCreate), starts it: a session is
 * opened and recording begins.
 *
 * The app has no replay server of its own: beacons go to the host of the "quatavel.server"
 * setting (app.http.ServerOverride), at [BEACON_PATH]. Without that setting the beacon URL is blank
 * and recorded data stays stored on the device.
 */
class AgentConfig private constructor(private val application: Application) {

    /**
     * Package names made of letters, digits, dots and underscores pass URL encoding unchanged.
     * FLAG_DEBUGGABLE is masked out of the flags, and any non-zero result turns logging on, so a
     * non-debuggable build logs nothing.
     */
    private val configuration = Configuration(
        appIdEncoded = URLEncoder.encode(application.packageName, "UTF-8"),
        beaconUrl = if (ServerOverride.host != null) ServerOverride.apply(BEACON_URL) else "",
        loggingEnabled = application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0,
        certificateValidation = true,
        sampleRate = FULL_SAMPLE_RATE,
    )

    /** Views are drawn (not copied with PixelCopy), and masks take the colour under them. */
    private val replayConfiguration = ReplayConfiguration(pixelCopyEnabled = false, colorMaskingEnabled = true)

    /**
     * Connected until the network monitor reports otherwise; it reports the offline state at once
     * when there is no network.
     */
    @Volatile
    private var networkState: NetworkState = NetworkState.WIFI

    /**
     * networkState is volatile, so a state written here is seen by callers of networkState() on
     * other threads. Every change is also written to the session log.
     */
    private val networkListener = NetworkStateListener { state ->
        networkState = state
        SessionLog.logInfo("Network state: $state")
    }

    fun networkListener(): NetworkStateListener = networkListener

    fun networkState(): NetworkState = networkState

    fun config(): Configuration = configuration

    fun replayConfig(): ReplayConfiguration = replayConfiguration

    /**
     * Starts the agent (once), opens a session and starts recording.
     */
    fun startRecording() {
        // The state machine gets the wrapped configurations first; the session is opened next, and
        // recording starts only after that.
        ReplayConfigStore.lifecycleStateMachine.start(
            application,
            ConfigurationWrapper(configuration, replayConfiguration)
        )
        startSession()
        ReplayConfigStore.lifecycleStateMachine.startRecording()
    }

    /**
     * Ends the current session (sending its stop beacon when [sendStopEvent] is true) and records
     * a new one.
     */
    fun restartRecording(sendStopEvent: Boolean) {
        // Stopping ends the current session before startSession opens the next one at the current
        // time.
        ReplayConfigStore.lifecycleStateMachine.stop(sendStopEvent)
        startSession()
        ReplayConfigStore.lifecycleStateMachine.startRecording()
    }

    private fun startSession() {
        // The same millisecond value is passed for both time arguments, and the sample rate is
        // always FULL_SAMPLE_RATE.
        val now = System.currentTimeMillis()
        ReplayConfigStore.sessionManager.startSession(now, now, configuration.sampleRate)
    }

    companion object {
        /** Where the replay server takes beacons; the host comes from the "quatavel.server" setting. */
        const val BEACON_PATH = "/replay/beacon"

        private const val BEACON_URL = "https://replay.invalid$BEACON_PATH"
        private const val FULL_SAMPLE_RATE = 100
        private const val TAG = "dtxNorlaVo"

        @Volatile
        private var instance: AgentConfig? = null

        @JvmStatic
        @Synchronized
        fun attachContext(context: Context) {
            // A second call keeps the first instance and starts nothing; @Synchronized makes the
            // check and the assignment a single step.
            if (instance != null) return
            val agentConfig = AgentConfig(context.applicationContext as Application)
            instance = agentConfig
            // Posting delays the start until the main looper reaches this message, after the work
            // it is running now.
            Handler(Looper.getMainLooper()).post {
                // A failing start must not take the app down; the app runs on without recording.
                try {
                    agentConfig.startRecording()
                } catch (e: RuntimeException) {
                    Log.w(TAG, "Session replay agent could not start", e)
                }
            }
        }

        /**
         * Throws IllegalStateException when called before attachContext.
         */
        @JvmStatic
        fun getInstance(): AgentConfig =
            checkNotNull(instance) { "AgentConfig used before attachContext" }
    }
}
