/*
 * Routes a screenshot request for a container to one of four capture handlers. takeScreenshot
 * rebuilds the container with the masking config resolved from configHolder. The isEnabled flag
 * then picks the path: the PixelCopy handlers answer later through the callback, while the drawing
 * handlers pass their result to the callback at once.
 */
package app.screenshot

import android.graphics.Bitmap
import app.capture.CustomAreaScreenshotHandler
import app.capture.ScreenshotTrace
import app.config.ConfigHolder
import app.ui.UiComposeView
import app.ui.UiContainer
import app.ui.UiView

class ScreenshotHandler(
    private val configHolder: ConfigHolder,
    private val pixelCopyNativeScreenshotHandler: PixelCopyNativeScreenshotHandler,
    private val pixelCopyComposeScreenshotHandler: PixelCopyComposeScreenshotHandler,
    private val nativeScreenshotHandler: NativeScreenshotHandler,
    private val composeScreenshotHandler: ComposeScreenshotHandler,
    private val customAreaScreenshotHandler: CustomAreaScreenshotHandler
) {

    /**
     * Read on every call, so a config change applies to the next request.
     */
    private val isEnabled: Boolean
        get() = configHolder.isEnabled

    private fun takeComposeScreenshot(uiComposeView: UiComposeView, onScreenshot: (Bitmap?) -> Unit) {
        if (isEnabled) {
            // The trace is closed inside the callback, so it spans the asynchronous copy.
            ScreenshotTrace.begin("ScreenshotHandler: takeComposeScreenshot")
            pixelCopyComposeScreenshotHandler.takeScreenshot(uiComposeView) { bitmap ->
                onScreenshot.invoke(bitmap)
                ScreenshotTrace.end("ScreenshotHandler: takeComposeScreenshot lambda")
            }
        } else {
            onScreenshot.invoke(composeScreenshotHandler.takeScreenshot(uiComposeView))
        }
    }

    private fun takeViewScreenshot(uiView: UiView, onScreenshot: (Bitmap?) -> Unit) {
        if (isEnabled) {
            ScreenshotTrace.begin("ScreenshotHandler: takeViewScreenshot")
            pixelCopyNativeScreenshotHandler.takeScreenshot(uiView) { bitmap ->
                onScreenshot.invoke(bitmap)
                ScreenshotTrace.end("ScreenshotHandler: takeViewScreenshot lambda")
            }
        } else {
            onScreenshot.invoke(nativeScreenshotHandler.takeScreenshot(uiView))
        }
    }

    fun takeScreenshot(uiContainer: UiContainer, onScreenshot: (Bitmap?) -> Unit) {
        when (uiContainer) {
            is UiView -> {
                // The UiView branch is tested first. A container that is both a UiView and a
                // UiComposeView is therefore rebuilt as a UiComposeView and still goes through
                // takeViewScreenshot.
                val uiView = when (uiContainer) {
                    is UiComposeView -> {
                        UiComposeView(uiContainer.bounds(), uiContainer.tag(), uiContainer.timestamp(), configHolder.config().resolve()) as UiView
                    }

                    else -> {
                        // Copy the UiView container but injecting the maskingConfig
                        UiView(uiContainer.view(), uiContainer.window(), configHolder.config().resolve())
                    }
                }
                takeViewScreenshot(uiView, onScreenshot)
            }

            is UiComposeView -> {
                // Reached only by containers that are not UiView instances.
                val uiComposeView = UiComposeView(uiContainer.bounds(), uiContainer.tag(), uiContainer.timestamp(), configHolder.config().resolve())
                takeComposeScreenshot(uiComposeView, onScreenshot)
            }
        }
    }

    fun takeScreenshotDelayed(uiContainer: UiContainer, delay: Long, onScreenshot: (Bitmap?) -> Unit) {
        // postDelayed returns a non-null Boolean, so only a missing view reaches the elvis and
        // yields an immediate null. The delay is in milliseconds.
        uiContainer.view()?.postDelayed({
            takeScreenshot(uiContainer, onScreenshot)
        }, delay) ?: onScreenshot.invoke(null)
    }
}
