/*
 * Holds the session replay agent as a process-wide singleton that wires session tracking, crash
 * handling, event publishing and capture onto one shared TaskManager. lifecycleStateMachine routes
 * start, record and stop to startAgent, resumeAgent and stopAgent. startAgent must run first
 * because it sets appContext and crashListener, which the others read. Until appContext is set,
 * every queued event and context callback is dropped without error.
 */
package rum.session.recording

import foreground.ActivityLifecycleObserver
import foreground.ForegroundListener
import analytics.Analytics
import timer.ForegroundTimer
import tracking.TrackingState
import sessionevents.SessionEvent
import sessionevents.SessionEvents
import tasks.TaskManager
import tasks.TaskManagerImpl
import agent.AgentConfig
import crashhandling.CrashListenerImpl
import publisher.EventsTracker
import sessioninfo.SessionInfo
import timing.TimingInfo
import sessionstate.SessionStateConfig
import app.logging.SessionLog
import app.events.EventsObserver
import app.events.TrackingObserverHolder
import crashreport.CrashListener
import crashreport.CrashMonitor
import sampling.SampleDecider
import session.replay.ConfigurationWrapper
import session.replay.PreferencesHolder
import session.replay.NorlaVoPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import screenshot.ScreenshotInfoHelper
import usecase.SaveTmpScreenshot
import android.app.Application
import android.content.Context
import kotlin.coroutines.CoroutineContext

object ReplayConfigStore : ContextExecutor, CoroutineScope {

    private val sessionDispatcher: TaskManager = TaskManagerImpl()

    private val sessionIdHolder: TrackingState = TrackingState()

    /**
     * The publisher, the crash handler and the session tracker share sessionIdHolder and
     * sessionDispatcher, so they see the same current session id and the same task queue.
     */
    private val eventPublisher: EventsTracker = EventsTracker(this, sessionDispatcher, sessionIdHolder)

    private val lifecycleTracker: PreferencesHolder = PreferencesHolder()

    private val captureController: TrackingObserverHolder = TrackingObserverHolder()

    private val sessionBackend: CrashHandler = CrashHandlerImpl(this, sessionIdHolder, sessionDispatcher)

    private val sessionEvaluator: DeviceResolutionProvider = WindowDeviceResolutionProvider()

    private val modeResolver: SessionStateCalculator = DetailedPricingKt()

    private val notificationFormatter: SrParamCalculator = HomeContent()

    private val lifecycleObserver: ActivityLifecycleObserver = ActivityLifecycleObserver(ForegroundTimer())

    /**
     * The tracker receives DetailedPricingKt and HomeContent as its mode resolver and notification
     * formatter, along with a config builder backed by SampleDecider.
     */
    val sessionManager: SessionTracker = SessionTrackerImpl(
        this,
        sessionIdHolder,
        sessionDispatcher,
        sessionEvaluator,
        SessionStateConfig.SessionStateConfigBuilder(SampleDecider()),
        modeResolver,
        notificationFormatter,
    )

    val lifecycleStateMachine: RecordingControllerImpl = lifecycleStateMachine {
        onStart { application, config -> startAgent(application, config) }
        onRecord { resumeAgent() }
        onStop { endSession -> stopAgent(endSession) }
    }

    private lateinit var appContext: Context
    private lateinit var crashListener: CrashListener

    override fun runWithContext(block: (Context) -> Unit) {
        // Blocks passed before startAgent are skipped, not deferred.
        if (this::appContext.isInitialized) block(appContext)
    }

    override fun runWithContextAndScope(block: (Context, CoroutineScope) -> Unit) {
        if (this::appContext.isInitialized) {
            block(appContext, this)
        }
    }

    /**
     * Each read builds a new SupervisorJob on Dispatchers.Default, so a failing child coroutine
     * does not cancel its siblings.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + SupervisorJob()

    // Events are only queued once the application context is known.
    private fun sendEvent(event: SessionEvent) {
        runWithContext { context -> sessionDispatcher.execute(context, event) }
    }

    private fun resumeAgent() {
        Analytics.instance.attach(captureController.trackingObserver)
        // crashListener is lateinit and is set only in startAgent, so calling this before start
        // throws UninitializedPropertyAccessException.
        CrashMonitor.register(crashListener)
        SessionLog.logInfo("Session replay agent working.")
    }

    private fun startAgent(application: Application, configuration: ConfigurationWrapper) {
        // appContext is assigned before the start event is sent, so sendEvent does not drop that
        // event.
        appContext = application.applicationContext
        AgentConfig.attachContext(appContext)

        SessionLog.setEnabled(configuration.loggingEnabled)

        sendEvent(
            SessionEvents.startEvent(
                SessionInfo.Config(
                    configuration.appId,
                    configuration.beaconUrl,
                    configuration.loggingEnabled,
                    configuration.certificateValidation
                )
            )
        )

        lifecycleTracker.preferences = NorlaVoPreferences(application)

        lifecycleObserver.setListener(createLifecycleListener())
        // Once registered, the observer's onPause and onResume drive the event publisher through
        // the listener built below.
        application.registerActivityLifecycleCallbacks(lifecycleObserver)

        // Screenshots are kept in the app's cache until their upload task queues them.
        captureController.trackingObserver =
            EventsObserver(
                this,
                sessionIdHolder,
                sessionDispatcher,
                ScreenshotInfoHelper(),
                SaveTmpScreenshot(SaveTmpScreenshot.directory(application))
            )

        crashListener = CrashListenerImpl(sessionBackend)

        Analytics.instance.initialize(application)

        SessionLog.logInfo("Session replay agent started.")
    }

    private fun stopAgent(sessionEnded: Boolean) {
        Analytics.instance.release()
        CrashMonitor.unregister(crashListener)
        val id = sessionIdHolder.currentSessionId()
        // The stop event is sent only when a session id exists. The id is then cleared, so a
        // repeated stop sends nothing.
        if (id != null) {
            sendEvent(SessionEvents.stopEvent(id, sessionEnded))
            sessionIdHolder.setCurrentSessionId(null)
        }
        SessionLog.logInfo("Session replay agent stopped.")
    }

    fun recordTiming(start: Long, end: Long, position: Int) {
        // Timing entries recorded before startAgent are dropped by sendEvent.
        sendEvent(SessionEvents.timingEvent(TimingInfo.Entry(start, end, position)))
    }

    /**
     * Capture and the debug overlay are toggled on the Analytics settings, not on this object.
     */
    fun setCaptureEnabled(enabled: Boolean) {
        Analytics.instance.settings().setCaptureEnabled(enabled)
    }

    fun setDebugOverlayEnabled(enabled: Boolean) {
        Analytics.instance.settings().setDebugOverlayEnabled(enabled)
    }

    private fun createLifecycleListener(): ForegroundListener {
        return object : ForegroundListener {
            override fun onPause() {
                eventPublisher.pause()
            }

            override fun onResume() {
                // The resume event is queued before the publisher resumes.
                sendEvent(SessionEvents.resumeEvent())
                eventPublisher.resume()
            }
        }
    }

}
