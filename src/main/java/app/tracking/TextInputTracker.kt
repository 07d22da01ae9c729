/*
 * Tracks one text-input session at a time: startInput fixes the masking mode and opens a session
 * with a random id, trackKeystroke reports keystrokes under that id, and endInput reports the
 * final value and duration, then clears the session. The session id, start date and masked/hashed
 * flags are state shared across these calls, so keystrokes and endInput report nothing unless
 * startInput opened a session first.
 */
package app.tracking

import android.graphics.Bitmap
import app.layout.maskUnsupportedChars
import app.layout.toBounds
import app.masking.MaskingValidator
import app.observer.TrackingObserver
import app.screenshot.ScreenshotHandler
import app.ui.KeystrokeEvent
import app.ui.TextInputEndEvent
import app.ui.TextInputStartEvent
import app.ui.UiView
import java.util.Date
import java.util.UUID

/**
 * Tracks text input sessions and keystrokes for supported views.
 */
internal class TextInputTracker(
    private val trackingObserver: TrackingObserver,
    private val screenshotHandler: ScreenshotHandler,
    private val maskingValidator: MaskingValidator
) {

    companion object

    /**
     * Null means no open session; it is set only after the start event is sent and is cleared by
     * endInput.
     */
    private var sessionId: String? = null
    private var sessionStart: Date? = null
    /**
     * Set on every startInput, even when that call then returns early for a missing view, and kept
     * until the next startInput.
     */
    private var masked = false
    private var hashed = false

    /**
     * Masking takes precedence over hashing: with both flags set, any value becomes three
     * asterisks.
     */
    private fun maskValue(value: String) = when {
        masked -> "***"
        hashed -> value.maskUnsupportedChars()
        else -> value
    }

    /**
     * Tracks a single keystroke in the active input session.
     */
    fun trackKeystroke(currentView: UiView, keystrokeValue: String) {
        // Keystrokes are dropped entirely for masked inputs and outside a session.
        if (!masked && sessionId != null) {
            val value = maskValue(keystrokeValue)

            // The step re-reads sessionId when it runs, so if the session has been cleared by
            // then, the keystroke is not reported.
            val step: (Bitmap?) -> Unit = { bitmap ->
                sessionId?.let { id ->
                    currentView.bounds?.let { bounds ->
                        trackingObserver.onKeystroke(
                            keystrokeDate = Date(),
                            viewBounds = bounds,
                            isMasked = maskingValidator.isMasked(currentView.view!!),
                            keystrokeEvent = KeystrokeEvent(id, value),
                            screenshot = bitmap
                        )
                    }
                }
            }

            // Hashed inputs are reported immediately without a screenshot; others wait for a
            // delayed capture.
            if (hashed) step(null)
            else screenshotHandler.takeScreenshotDelayed(currentView, delay = 10, step)
        }
    }

    /**
     * Finalizes the current text input session.
     */
    fun endInput(
        currentView: UiView,
        uiContainerId: String?,
        uiContainerName: String?,
        value: String
    ) {
        val id = sessionId
        val start = sessionStart

        if (id == null || start == null) {
            sessionId = null
            sessionStart = null
            return
        }

        val processed = maskValue(value)

        val step: (Bitmap?) -> Unit = { bitmap ->
            currentView.bounds?.let { bounds ->
                val date = Date()
                // Duration runs from startInput to when this step runs, e.g. a start at 1000 ms
                // and a step at 4500 ms give 3500.
                val duration = date.time - start.time
                val event = TextInputEndEvent(
                    sessionId = id,
                    uiFragmentName = uiContainerName ?: "Unknown",
                    uiFragmentId = uiContainerId,
                    sessionDurationInMillis = duration,
                    value = processed
                )
                trackingObserver.onTextInputEnd(
                    endInputDate = date,
                    viewBounds = bounds,
                    isMasked = maskingValidator.isMasked(currentView.view!!),
                    textInputEndEvent = event,
                    screenshot = bitmap
                )
            }
        }
        if (hashed || masked) step(null)
        else screenshotHandler.takeScreenshot(currentView, step)

        // The session is cleared right after the step is handed off, whether or not the screenshot
        // callback has run yet.
        sessionId = null
        sessionStart = null
    }

    /**
     * Starts tracking a new text input session.
     */
    fun startInput(
        viewHolder: UiView,
        uiContainerId: String?,
        uiContainerName: String?,
        initialValue: String,
        isMasked: Boolean,
        isHashed: Boolean
    ) {
        masked = isMasked
        hashed = isHashed

        val view = viewHolder.view ?: return
        val viewBounds = view.toBounds()

        val date = Date()
        val startEvent = TextInputStartEvent(
            sessionId = UUID.randomUUID().toString(),
            uiFragmentName = uiContainerName ?: "Unknown",
            uiFragmentId = uiContainerId,
            initialValue = maskValue(initialValue)
        )
        trackingObserver.onTextInputStart(
            startInputDate = date,
            viewBounds = viewBounds,
            isMasked = maskingValidator.isMasked(view),
            textInputStartEvent = startEvent
        )

        sessionId = startEvent.sessionId
        sessionStart = date
    }
}
