/*
 * Builds the capture pipeline once, as Analytics.instance. The parts are an ObserverBridge gated
 * by Settings, a ScreenshotHandler that chooses between PixelCopy and drawn capture of native and
 * Compose views, and trackers that share the bridge and the UiState. Activity lifecycle callbacks
 * drive it: a created activity has its fragments watched, and a resumed one becomes the current
 * container and is captured. A started or stopped activity goes to the lifecycle tracker, and a
 * destroyed activity clears the container it held. initialize reads its flags from AgentConfig, so
 * AgentConfig.attachContext must have run before it.
 */
package analytics

import agent.AgentConfig
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.capture.CustomAreaScreenshotHandler
import app.capture.OcclusionHandler
import app.config.ConfigHolder
import app.config.MaskingConfiguration
import app.layout.toBounds
import app.logging.SessionLog
import app.masking.MaskingAreasProvider
import app.masking.MaskingValidator
import app.masking.ViewListMaskRenderer
import app.masking.ViewMaskRenderer
import app.observer.ObserverBridge
import app.platform.ActivityResolver
import app.screenshot.ComposeScreenshotHandler
import app.screenshot.NativeScreenshotHandler
import app.screenshot.PixelCopyComposeScreenshotHandler
import app.screenshot.PixelCopyNativeScreenshotHandler
import app.screenshot.ScreenshotHandler
import app.tracking.ActivityLifecycleTracker
import app.tracking.GenericEventTracker
import app.tracking.NavigationTracker
import app.tracking.TextInputTracker
import app.tracking.UiContainerTracker
import app.ui.UiState
import app.ui.UiView
import app.validation.ScreenshotValidator
import observer.TrackingObserver
import java.util.Date

/**
 * The capture side of the session replay: it follows the app's activities, fragments and views,
 * takes masked screenshots and reports what happens to the attached observer (the agent's
 * app.events.EventsObserver). [initialize] starts following the app; events reach the observer
 * only between [attach] and [release].
 */
class Analytics private constructor() {

    /**
     * Switches the server may set: whether screenshots are captured at all, and the debug overlay.
     */
    class Settings {
        /**
         * Volatile, so a value set on one thread is seen by readers on other threads.
         */
        @Volatile
        private var captureEnabled = true

        @Volatile
        private var debugOverlayEnabled = false

        fun setCaptureEnabled(enabled: Boolean) {
            captureEnabled = enabled
        }

        fun isCaptureEnabled(): Boolean = captureEnabled

        fun setDebugOverlayEnabled(enabled: Boolean) {
            debugOverlayEnabled = enabled
            SessionLog.logInfo("Debug overlay ${if (enabled) "on" else "off"}")
        }

        fun isDebugOverlayEnabled(): Boolean = debugOverlayEnabled
    }

    /**
     * Reports the app's own events by name ([Tracker.track]).
     */
    class Tracker internal constructor(private val genericEventTracker: GenericEventTracker) {
        /**
         * Bound to the main looper, so track may be called from any thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * [event] names an EventType (other names are sent as CUSTOM); with [includeLocation] the
         * event carries a screenshot of where it happened. Capturing runs on the main thread.
         */
        fun track(event: String, includeLocation: Boolean) {
            // Because the work is posted, the event is captured after the current main-thread work
            // has finished, not at the moment track is called.
            mainHandler.post { genericEventTracker.trackGenericEvent(event, includeLocation) }
        }
    }

    private val settings = Settings()

    private val uiState = UiState()

    /**
     * The bridge is given a lambda rather than a value, so each time it calls it, it reads the
     * current captureEnabled.
     */
    private val bridge = ObserverBridge { settings.isCaptureEnabled() }

    private val maskingValidator = MaskingValidator()

    private val maskingConfiguration = MaskingConfiguration()

    /** Whether screens are copied with PixelCopy (else drawn). */
    private val pixelCopyConfig = ConfigHolder(false, maskingConfiguration)

    /** Whether masks take the colour under them (else black). */
    private val colorMaskingConfig = ConfigHolder(true, maskingConfiguration)

    /**
     * The validator, occlusion handler and masking renderers are created once and shared. Both
     * native handlers get the same masking renderer, whose areas follow colorMaskingConfig, and
     * pixelCopyConfig is passed alongside the PixelCopy and drawn variants.
     */
    private val screenshotHandler: ScreenshotHandler = run {
        val validator = ScreenshotValidator()
        val occlusionHandler = OcclusionHandler()
        val viewMasking = ViewMaskRenderer(MaskingAreasProvider(colorMaskingConfig, maskingValidator, occlusionHandler))
        val viewListMasking = ViewListMaskRenderer()
        ScreenshotHandler(
            pixelCopyConfig,
            PixelCopyNativeScreenshotHandler(validator, occlusionHandler, viewMasking, viewListMasking),
            PixelCopyComposeScreenshotHandler(viewListMasking),
            NativeScreenshotHandler(validator, occlusionHandler, viewMasking, viewListMasking),
            ComposeScreenshotHandler(viewListMasking),
            CustomAreaScreenshotHandler(viewMasking)
        )
    }

    /**
     * Every tracker shares the same bridge and the same UiState, so all of them see one observer
     * and one current container.
     */
    private val lifecycleTracker = ActivityLifecycleTracker(bridge, uiState)

    private val containerTracker = UiContainerTracker(bridge, screenshotHandler, maskingValidator)

    private val hooks = AnalyticsHooks(
        bridge,
        uiState,
        screenshotHandler,
        maskingValidator,
        TextInputTracker(bridge, screenshotHandler, maskingValidator),
        NavigationTracker(bridge, uiState)
    )

    private val tracker = Tracker(GenericEventTracker(bridge, uiState, screenshotHandler))

    /**
     * Non-null once initialize has run; this is what makes initialize run only once.
     */
    @Volatile
    private var application: Application? = null

    /** The last screen size reported, so a resolution event goes out only when it changes. */
    private var lastResolution: Triple<Int, Int, Int>? = null

    /**
     * Paused and save-state events are ignored.
     */
    private val activityCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            hooks.watchActivity(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            lifecycleTracker.activityStarted(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            showActivity(activity)
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            lifecycleTracker.activityStopped(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            // Compared by identity with the window's decor view. peekDecorView does not create
            // one, so an activity that never got a decor view leaves the container as it is.
            if (uiState.currentContainer?.view === activity.window.peekDecorView()) {
                uiState.currentContainer = null
            }
        }
    }

    /**
     * The resumed activity becomes the current container: its resolution (when changed) and a
     * screenshot of it are reported.
     */
    private fun showActivity(activity: Activity) {
        // The container is set before the window is watched and before anything is reported, so
        // touch recording and capture both refer to this activity.
        val window = activity.window
        val decorView = window.decorView
        val container = UiView(decorView, window)
        uiState.currentContainer = container
        hooks.watchWindow(activity)

        val metrics = activity.resources.displayMetrics
        // Width, height and density together form the key. A rotation from 1080x2400 to 2400x1080
        // at the same dpi is a change and is reported; resuming at the same size is not.
        val resolution = Triple(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi)
        // lastResolution is updated only while recording, so a size seen while not recording is
        // still reported on the first resume after recording starts.
        if (bridge.isRecording && resolution != lastResolution) {
            lastResolution = resolution
            bridge.onResolution(Date(), decorView.toBounds(), resolution.first, resolution.second, resolution.third)
        }
        // A screenshot of the container is sent on every resume while recording, whether or not
        // the size changed.
        if (bridge.isRecording) containerTracker.trackUiContainer(container)
    }

    fun attach(observer: TrackingObserver) {
        bridge.target = observer
    }

    /**
     * Starts following the app's activities (once). An activity already resumed is taken up at
     * once, so the screen shown when recording starts is captured too.
     */
    fun initialize(application: Application) {
        // A second call, even with a different Application, does nothing.
        if (this.application != null) return
        this.application = application
        // Throws if AgentConfig.attachContext has not run yet.
        val replayConfiguration = AgentConfig.getInstance().replayConfig()
        pixelCopyConfig.setEnabled(replayConfiguration.isPixelCopyEnabled())
        colorMaskingConfig.setEnabled(replayConfiguration.isColorMaskingEnabled())
        application.registerActivityLifecycleCallbacks(activityCallbacks)
        // Takes up an activity that resumed before the callbacks were registered, running in order
        // the three steps the callbacks would have taken.
        ActivityResolver.findCurrentActivity()?.let { activity ->
            hooks.watchActivity(activity)
            lifecycleTracker.activityStarted(activity)
            showActivity(activity)
        }
    }

    /**
     * Detaches the observer; the app is still followed, so recording can resume with [attach].
     */
    fun release() {
        bridge.target = null
    }

    fun settings(): Settings = settings

    companion object {
        /**
         * Created eagerly with the companion; hooks() and tracker() return members of this
         * instance.
         */
        @JvmStatic
        val instance: Analytics = Analytics()

        @JvmStatic
        fun hooks(): AnalyticsHooks = instance.hooks

        @JvmStatic
        fun tracker(): Tracker = instance.tracker
    }
}
