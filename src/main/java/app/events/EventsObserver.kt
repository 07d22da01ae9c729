/*
 * Turns each tracking callback into an analytics event and hands it to the task manager as an
 * upload task. Every callback builds its event, usually with view bounds turned into EventOptions,
 * then passes it to enqueueIfVisit, which drops it with a warning while the shared tracking state
 * has no visit id. Accepted events go to enqueueEvent, which obtains a Context and launches a
 * coroutine on the main dispatcher. When a screenshot bitmap is present, it is compressed, parsed
 * and saved to a temporary store on the IO dispatcher, and the saved position, id and size are
 * copied onto the event before upload. If the save fails, the code logs the error, enqueues an
 * error task and still uploads the event without screenshot fields.
 */
package app.events

import android.content.Context
import android.graphics.Bitmap
import app.logging.SessionLog
import tracking.TrackingState
import tasks.TaskFactory
import tasks.TaskManager
import metadata.CompoundButtonMetadata
import metadata.FragmentMetadata
import metadata.InputEndMetadata
import metadata.InputStartMetadata
import metadata.KeyboardMetadata
import metadata.KeystrokeMetadata
import metadata.ResolutionMetadata
import metadata.ScrollMetadata
import metadata.TrailPath
import metadata.TrailSummary
import metadata.UrlValue
import app.ui.ViewBounds
import observer.TrackingObserver
import errors.ErrorTask
import uploads.UploadTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.BitmapCompressor
import utils.DispatchersWrapper
import rum.session.recording.ContextExecutor
import screenshot.ScreenshotInfo
import screenshot.ScreenshotInfoHelper
import usecase.SaveTmpScreenshot
import java.util.Date
import analytics.CompositeEvent
import analytics.Checkpoint
import models.CompoundButtonType
import models.CompoundButtonEvent
import models.CustomEvent
import analytics.EventOptions
import analytics.EventType
import analytics.Event
import models.FragmentEvent
import models.InputEndEvent
import models.InputStartEvent
import models.KeyboardCloseEvent
import models.KeyboardInfo
import models.KeyboardOpenEvent
import models.KeystrokeEvent
import analytics.LogEntry
import analytics.NavigationEvent
import analytics.NavigationType
import models.PlainEvent
import analytics.ResolutionEvent
import analytics.Result
import analytics.ScrollEvent
import models.TouchEvent
import models.ViewChangeEvent
import models.WebViewEvent
import models.AppStateEvent
import models.AppStateType

/**
 * Event Observer.
 * When the tracked events occur, based on the events data it makes a call to build
 * the [Event] object and then it enqueues them to be sent by the [TaskManager].
 *
 * The events can be enqueued without a screenshot (when it is null or could not be persisted).
 */
internal class EventsObserver(
    private val contextExecutor: ContextExecutor,
    private val state: TrackingState,
    private val taskManager: TaskManager,
    private val screenshotInfoHelper: ScreenshotInfoHelper,
    private val saveTmpScreenshotUseCase: SaveTmpScreenshot,
    private val dispatchersWrapper: DispatchersWrapper = DispatchersWrapper(Dispatchers.IO, Dispatchers.Main)
) : TrackingObserver {

    /**
     * Runs on the main dispatcher with a SupervisorJob, so an exception in one event's coroutine
     * does not cancel the coroutines of other events.
     */
    private val scope = CoroutineScope(dispatchersWrapper.main() + SupervisorJob())

    private fun enqueueEvent(event: Event, screenshotBitmap: Bitmap?) {
        SessionLog.logTrack("EventsObserver: enqueueEvent ${event.type}")
        // The coroutine is started inside the callback that supplies a Context, because both task
        // builders need it to call taskManager.execute.
        contextExecutor.runWithContext { context ->
            scope.launch {
                if (screenshotBitmap == null) {
                    // The visit id is read again inside the coroutine. If it has become null since
                    // enqueueIfVisit checked it, the event is dropped without a log.
                    val visitId = state.visitId ?: return@launch
                    enqueueUploadTask(context, visitId, event)
                    SessionLog.logTrack("EventsObserver: enqueueEvent without screenshot ${event.type}")
                    return@launch
                }

                // A new compressor is built for each event from the same dispatcher wrapper, and
                // the compressed bytes feed both the parser and the save step.
                val screenshotCompressor = BitmapCompressor(dispatchersWrapper)
                val screenshotBytes = screenshotCompressor.compress(screenshotBitmap)
                val screenshotInfo = screenshotInfoHelper.parse(screenshotBytes)
                // Read after compression and parsing, so an event whose visit ends during that
                // work is dropped and nothing is saved.
                val visitId = state.visitId ?: return@launch
                val savedScreenshotResult = saveTmpScreenshot(screenshotInfo, screenshotBytes)

                // Both branches fall through to the same upload. The result only decides whether
                // the event carries screenshot data or an error task is sent first.
                when (savedScreenshotResult) {
                    is Result.SuccessResult -> {
                        // The saved ScreenshotInfo supplies the event's x and y and the id and
                        // size that link the upload to the temporary file.
                        event.setX((savedScreenshotResult.data as ScreenshotInfo).x)
                        event.setY((savedScreenshotResult.data as ScreenshotInfo).y)
                        event.setScreenshot((savedScreenshotResult.data as ScreenshotInfo).id, (savedScreenshotResult.data as ScreenshotInfo).size)
                    }
                    is Result.ErrorResult -> {
                        val error =
                            "Error trying to persist screenshot to tmp for ${event.type} event: ${savedScreenshotResult.error}"
                        SessionLog.logError(error)
                        // The error task carries the same visit id as the event, and it is
                        // enqueued before the event's upload task.
                        enqueueErrorTask(context, LogEntry(visitId, error))
                    }
                }
                // Runs after a successful save and after a failed one. After a failure, the event
                // keeps whatever position and screenshot values it already had.
                enqueueUploadTask(context, visitId, event)
                SessionLog.logTrack("EventsObserver: enqueueEvent screenshot ${event.type}")
            }
        }
    }

    private fun enqueueErrorTask(context: Context, errorData: LogEntry) {
        val errorTask = TaskFactory.errorTask(ErrorTask.Data(errorData))
        taskManager.execute(context, errorTask)
    }

    /**
     * Wraps the visit id and event into UploadTask data. The event must be fully populated by now,
     * because nothing in this class changes it after this call.
     */
    private fun enqueueUploadTask(context: Context, visitId: String, event: Event) {
        val uploadTask = TaskFactory.uploadTask(UploadTask.Data(visitId, event))
        taskManager.execute(context, uploadTask)
    }

    /**
     * Copies the bounds unchanged; for example, x=10, y=40, width=300, height=50 gives
     * EventOptions(10, 40, 300, 50, isComposeView).
     */
    private fun buildViewInfo(viewMetadata: ViewBounds, isComposeView: Boolean): EventOptions {
        val offsetX = viewMetadata.x
        val offsetY = viewMetadata.y
        return EventOptions(offsetX, offsetY, viewMetadata.width, viewMetadata.height, isComposeView)
    }

    /**
     * Runs the save use case on the IO dispatcher. Once it returns, the caller resumes on the main
     * dispatcher with a Result.
     */
    private suspend fun saveTmpScreenshot(
        screenshotInfo: ScreenshotInfo,
        screenshotBytes: ByteArray
    ): Result = withContext(dispatchersWrapper.io()) {
        val saveTmpScreenshotParams = SaveTmpScreenshot.Params(screenshotInfo, screenshotBytes)
        saveTmpScreenshotUseCase.execute(saveTmpScreenshotParams)
    }

    /**
     * The screenshot defaults to null, so gesture and touch events are never sent with a
     * screenshot.
     */
    private fun enqueueIfVisit(event: Event, screenshotBitmap: Bitmap? = null) {
        if (state.visitId != null) {
            enqueueEvent(event, screenshotBitmap)
        } else {
            SessionLog.logWarning("There is no valid visit id")
        }
    }

    /**
     * Chooses the event type from keyboardMetadata.isOpen. Only the open event carries the
     * keyboard's geometry.
     */
    override fun onKeyboardChange(
        time: Date,
        viewMetadata: ViewBounds,
        isComposeView: Boolean,
        keyboardMetadata: KeyboardMetadata,
        screenshotBitmap: Bitmap?
    ) {
        SessionLog.logTrack(
            "Keyboard change [isOpen: " + keyboardMetadata.isOpen.toString() + "]"
        )

        val event = if (keyboardMetadata.isOpen) {
            // Passed to KeyboardInfo in the order x, y, height, width.
            val keyboardInfo = KeyboardInfo(
                keyboardMetadata.x,
                keyboardMetadata.y,
                keyboardMetadata.height,
                keyboardMetadata.width
            )
            KeyboardOpenEvent(
                keyboardInfo,
                timestamp = time,
                options = buildViewInfo(viewMetadata, isComposeView)
            )
        } else {
            // A close event carries only the time and view bounds, with no keyboard geometry.
            KeyboardCloseEvent(
                timestamp = time,
                options = buildViewInfo(viewMetadata, isComposeView)
            )
        }

        enqueueIfVisit(event, screenshotBitmap)
    }

    override fun onWebViewChange(
        time: Date,
        viewMetadata: ViewBounds,
        isComposeView: Boolean,
        webViewMetadata: UrlValue,
        screenshotBitmap: Bitmap?
    ) {
        val event = WebViewEvent(
            url = webViewMetadata.url,
            timestamp = time,
            options = buildViewInfo(viewMetadata, isComposeView)
        )
        enqueueIfVisit(event, screenshotBitmap)
    }

    override fun onViewChange(
        time: Date,
        viewMetadata: ViewBounds,
        isComposeView: Boolean,
        screenshotBitmap: Bitmap?
    ) {
        val event = ViewChangeEvent(
            timestamp = time,
            options = buildViewInfo(viewMetadata, isComposeView)
        )
        enqueueIfVisit(event, screenshotBitmap)
    }

    /**
     * This callback receives no bitmap, so input-start events are always sent without a
     * screenshot.
     */
    override fun onInputStart(
        time: Date,
        viewMetadata: ViewBounds,
        isComposeView: Boolean,
        inputStartMetadata: InputStartMetadata
    ) {
        val label = inputStartMetadata.label
        val resourceId = inputStartMetadata.resourceId
        val inputType = inputStartMetadata.inputType
        val inputHint = inputStartMetadata.inputHint

        // Takes its arguments in the order label, inputType, resourceId, inputHint, which differs
        // from the order the fields are read above.
        val event = InputStartEvent(
            label,
            inputType,
            resourceId,
            inputHint,
            timestamp = time,
            options = buildViewInfo(viewMetadata, isComposeView)
        )
        enqueueIfVisit(event, null)
    }

    /**
     * Navigation events (back, recents, home) and app-state events are built from the time alone,
     * with no view bounds and no screenshot.
     */
    override fun onBackPress(time: Date) {
        val event = NavigationEvent(navType = NavigationType.BACK, startTime = time)
        enqueueIfVisit(event, null)
    }

    override fun onRecents(time: Date) {
        val event = NavigationEvent(navType = NavigationType.RECENTS, startTime = time)
        enqueueIfVisit(event, null)
    }

    /**
     * Sends an app-state event whose state is TO_BACKGROUND. onMovedToForeground sends the
     * matching TO_FOREGROUND event.
     */
    override fun onMovedToBackground(time: Date) {
        val event = AppStateEvent(state = AppStateType.TO_BACKGROUND, timestamp = time)
        enqueueIfVisit(event, null)
    }

    override fun onGesture(time: Date, gestureMetadata: TrailPath) {
        val event = CompositeEvent(startTime = time)
        // Each checkpoint time is an offset from the gesture start. A point at 1,000,250 ms in a
        // gesture starting at 1,000,000 ms is stored as 250. An empty point list sends a composite
        // event with no checkpoints.
        gestureMetadata.points.forEach { touchPoint ->
            val timestamp = touchPoint.timestamp - time.time
            val x = touchPoint.x
            val y = touchPoint.y
            event.addCheckpoint(Checkpoint(timestamp, x, y))
        }

        enqueueIfVisit(event)
    }

    override fun onTouch(time: Date, duration: Long, touchMetadata: TrailSummary) {
        val timestamp = time
        val startTimestamp = touchMetadata.startTimestamp
        val startX = touchMetadata.startX
        val startY = touchMetadata.startY
        // The event's timestamp is the callback time, while its start position and start timestamp
        // come from the trail summary and duration is passed through as given.
        val event = TouchEvent(startTimestamp, startX, startY, duration, timestamp = timestamp)
        enqueueIfVisit(event)
    }

    override fun onKeystroke(
        time: Date,
        viewMetadata: ViewBounds,
        isComposeView: Boolean,
        keystrokeMetadata: KeystrokeMetadata,
        screenshotBitmap: Bitmap?
    ) {
        val keyCode = keystrokeMetadata.keyCode
        val modifiers = keystrokeMetadata.modifiers
        val timestamp = time

        // Key code and modifiers are copied unchanged from the metadata.
        val event = KeystrokeEvent(
            keyCode,
            modifiers,
            timestamp = timestamp,
            options = buildViewInfo(viewMetadata, isComposeView)
        )
        enqueueIfVisit(event, screenshotBitmap)
    }

    override fun onResolutionChange(
        time: Date,
        viewMetadata: ViewBounds,
        isComposeView: Boolean,
        resolutionMetadata: ResolutionMetadata,
        screenshotBitmap: Bitmap?
    ) {
        val timestamp = time

        // Width, height and density come from the resolution metadata. The callback time becomes
        // the event's startTime, not a timestamp.
        val event = ResolutionEvent(
            resolutionMetadata.width,
            resolutionMetadata.height,
            resolutionMetadata.density,
            startTime = timestamp,
            options = buildViewInfo(viewMetadata, isComposeView)
        )

        enqueueIfVisit(event, screenshotBitmap)
    }

    override fun onFragmentChange(
        time: Date,
        viewMetadata: ViewBounds,
        isComposeView: Boolean,
        fragmentMetadata: FragmentMetadata,
        screenshotBitmap: Bitmap?
    ) {
        val fragmentName = fragmentMetadata.fragmentName
        val timestamp = time
        // The fragment name is copied from the metadata unchanged.
        val event = FragmentEvent(
            timestamp = timestamp,
            options = buildViewInfo(viewMetadata, isComposeView),
            fragmentName = fragmentName
        )
        enqueueIfVisit(event, screenshotBitmap)
    }

    override fun onCustomEvent(
        time: Date,
        type: String,
        viewMetadata: ViewBounds,
        isComposeView: Boolean,
        screenshotBitmap: Bitmap?
    ) {
        val timestamp = time
        // EventType.valueOf needs type to match a constant name exactly, including case. Any other
        // string throws IllegalArgumentException before anything is enqueued.
        val event = CustomEvent(
            EventType.valueOf(type),
            timestamp = timestamp,
            options = buildViewInfo(viewMetadata, isComposeView)
        )
        enqueueIfVisit(event, screenshotBitmap)
    }

    override fun onMovedToForeground(time: Date) {
        val event = AppStateEvent(state = AppStateType.TO_FOREGROUND, timestamp = time)
        enqueueIfVisit(event, null)
    }

    /**
     * Records only the time and view bounds, plus a screenshot when a bitmap is given.
     */
    override fun onPlainEvent(
        time: Date,
        viewMetadata: ViewBounds,
        isComposeView: Boolean,
        screenshotBitmap: Bitmap?
    ) {
        val timestamp = time
        val event = PlainEvent(
            timestamp = timestamp,
            options = buildViewInfo(viewMetadata, isComposeView)
        )
        enqueueIfVisit(event, screenshotBitmap)
    }

    override fun onInputEnd(
        time: Date,
        viewMetadata: ViewBounds,
        isComposeView: Boolean,
        inputEndMetadata: InputEndMetadata,
        screenshotBitmap: Bitmap?
    ) {
        val startIndex = inputEndMetadata.startIndex
        val endIndex = inputEndMetadata.endIndex
        val selectionText = inputEndMetadata.selectionText
        val previousSelection = inputEndMetadata.previousSelection
        val selectionLabel = inputEndMetadata.selectionLabel

        // Takes its arguments in the order startIndex, selectionText, previousSelection, endIndex,
        // selectionLabel, which differs from the order they are read above.
        val event = InputEndEvent(
            startIndex,
            selectionText,
            previousSelection,
            endIndex,
            selectionLabel,
            timestamp = time,
            options = buildViewInfo(viewMetadata, isComposeView)
        )
        enqueueIfVisit(event, screenshotBitmap)
    }

    override fun onScroll(
        time: Date,
        viewMetadata: ViewBounds,
        isComposeView: Boolean,
        scrollMetadata: ScrollMetadata,
        screenshotBitmap: Bitmap?
    ) {
        val scrollX = scrollMetadata.scrollX
        val scrollY = scrollMetadata.scrollY
        val timestamp = time

        // Scroll offsets are passed as given, and the callback time becomes startTime.
        val event = ScrollEvent(
            scrollX,
            scrollY,
            startTime = timestamp,
            options = buildViewInfo(viewMetadata, isComposeView)
        )
        enqueueIfVisit(event, screenshotBitmap)
    }

    override fun onHomePress(time: Date) {
        val timestamp = time
        val event = NavigationEvent(
            navType = NavigationType.HOME,
            startTime = timestamp
        )
        enqueueIfVisit(event, null)
    }

    override fun onCompoundButton(
        time: Date,
        viewMetadata: ViewBounds,
        isComposeView: Boolean,
        compoundButtonMetadata: CompoundButtonMetadata,
        screenshotBitmap: Bitmap?
    ) {
        // Maps the metadata's button type to the model enum by constant name. A name missing from
        // CompoundButtonType throws IllegalArgumentException and no event is sent.
        val compoundButtonEventType =
            CompoundButtonType.valueOf(compoundButtonMetadata.type.name)
        val timestamp = time
        val compoundButtonEvent = CompoundButtonEvent(
            type = compoundButtonEventType,
            timestamp = timestamp,
            options = buildViewInfo(viewMetadata, isComposeView)
        )
        enqueueIfVisit(compoundButtonEvent, screenshotBitmap)
    }
}
