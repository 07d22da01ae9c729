/*
 * Reports checked-state changes of compound buttons to the tracking observer, with the button's
 * bounds, its masking flag and, when unmasked, a screenshot. The masking check decides both the
 * reported state and whether a screenshot is requested: masked buttons are sent at once with no
 * screenshot, and unmasked ones are sent from the screenshot handler's callback.
 */
package app.tracking

import app.layout.toBounds
import app.logging.SessionLog
import app.masking.MaskingValidator
import app.observer.TrackingObserver
import app.screenshot.ScreenshotHandler
import app.ui.CompoundButtonState
import app.ui.CompoundButtonState.CheckedState
import app.ui.UiView
import java.util.Date

/**
 * Tracks state changes on compound buttons such as checkboxes and toggles.
 */
internal class CompoundButtonTracker(
    private val trackingObserver: TrackingObserver,
    private val screenshotHandler: ScreenshotHandler,
    private val maskingValidator: MaskingValidator
) {
    /**
     * Masking wins over the checked value: isMasked true with isChecked true yields UNDEFINED, so
     * a masked button never reports ON or OFF.
     */
    private fun determineState(isMasked: Boolean, isChecked: Boolean): CheckedState {
        return when {
            isMasked -> CheckedState.UNDEFINED
            isChecked -> CheckedState.ON
            else -> CheckedState.OFF
        }
    }

    /**
     * Reports a change in the checked state of the given compound button.
     *
     * @param isChecked whether the button is now checked
     * @param viewHolder wrapper around the compound button instance
     */
    fun trackCompoundButtonStateChanged(isChecked: Boolean, viewHolder: UiView) {
        // A holder whose view is gone produces no log line and no event.
        val view = viewHolder.view ?: return
        val viewBounds = view.toBounds()
        val isMasked = maskingValidator.isMasked(view)
        SessionLog.logTrack(
            "trackCompoundButtonStateChanged with value: $isChecked and the view is: ${
                if (isMasked) "masked" else "not masked"
            }"
        )
        val compoundButtonState = CompoundButtonState(determineState(isMasked, isChecked))

        // Masked buttons go straight to the observer with a null screenshot, so no capture is
        // requested for them.
        if (isMasked) {
            trackingObserver.onCompoundButtonChanged(
                trackDate = Date(),
                viewBounds = viewBounds,
                isMasked = maskingValidator.isMasked(view),
                compoundButtonState = compoundButtonState,
                screenshot = null
            )
        } else {
            screenshotHandler.takeScreenshot(viewHolder) { screenshot ->
                trackingObserver.onCompoundButtonChanged(
                    trackDate = Date(),
                    viewBounds = viewBounds,
                    isMasked = maskingValidator.isMasked(view),
                    compoundButtonState = compoundButtonState,
                    screenshot = screenshot
                )
            }
        }
    }
}
