/*
 * Screenshots a UI container for the screen observer, resolving which view to measure and mask:
 * the Compose host view for Compose containers, the container view otherwise. The capture is
 * posted to that view's message queue and reported with the date of the original call.
 */
package app.tracking

import android.view.View
import app.layout.toBounds
import app.masking.MaskingValidator
import app.observer.ScreenObserver
import app.platform.ViewTreeUtils
import app.screenshot.ScreenshotHandler
import app.ui.UiComposeView
import app.ui.UiContainer
import java.util.Date

/**
 * Captures screenshots of UI containers such as activities and fragments.
 */
internal class UiContainerTracker(
    private val screenObserver: ScreenObserver?,
    private val screenshotHandler: ScreenshotHandler,
    private val maskingValidator: MaskingValidator
) {

    private fun captureContainer(uiContainer: UiContainer, date: Date, view: View) {
        // The non-null assertion holds because only trackUiContainer calls this, after its null
        // check; bounds and masking are read when the screenshot arrives.
        screenshotHandler.takeScreenshot(uiContainer) { bitmap ->
            screenObserver!!.onContainerCaptured(
                trackDate = date,
                viewBounds = view.toBounds(),
                isMasked = maskingValidator.isMasked(view),
                screenshot = bitmap
            )
        }
    }

    /**
     * Captures a screenshot of the provided [UiContainer], posted to its view's message queue.
     */
    fun trackUiContainer(uiContainer: UiContainer) {
        if (screenObserver == null) return

        val date = Date()

        val view = when (uiContainer) {
            is UiComposeView -> uiContainer.view?.let {
                ViewTreeUtils.findComposeHostView(it)
            }
            else -> uiContainer.containerView
        } ?: return


        view.post { captureContainer(uiContainer, date, view) }
    }
}
