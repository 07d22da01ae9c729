/*
 * Declares the callbacks the capture side invokes, one per kind of recorded event. The view-based
 * callbacks share a shape: the capture time, the view's ViewBounds, the Compose flag, metadata for
 * the event and, for most, an optional screenshot. The navigation and lifecycle callbacks take
 * only a time. Every callback takes its time from the caller, so an event that is handled late
 * still carries the moment that was passed in. The interface fixes no order among calls.
 */
package observer

import android.graphics.Bitmap
import app.ui.ViewBounds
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
import java.util.Date

/**
 * Receives what the capture side recorded, one call per user or screen event, and turns it into
 * the agent's events (app.events.EventsObserver). viewMetadata is where the event's view is on
 * screen; the flag after it is sent as the event's "masked" option; the screenshot, when there is
 * one, is already masked.
 */
interface TrackingObserver {
    /**
     * screenshotBitmap is nullable here and in the other view callbacks, so implementations must
     * handle a capture with no image.
     */
    fun onKeyboardChange(
        time: Date,
        viewMetadata: ViewBounds,
        isComposeView: Boolean,
        keyboardMetadata: KeyboardMetadata,
        screenshotBitmap: Bitmap?
    )

    fun onWebViewChange(
        time: Date,
        viewMetadata: ViewBounds,
        isComposeView: Boolean,
        webViewMetadata: UrlValue,
        screenshotBitmap: Bitmap?
    )

    fun onViewChange(time: Date, viewMetadata: ViewBounds, isComposeView: Boolean, screenshotBitmap: Bitmap?)

    /**
     * Unlike the other view callbacks, input start takes no screenshot parameter.
     */
    fun onInputStart(
        time: Date,
        viewMetadata: ViewBounds,
        isComposeView: Boolean,
        inputStartMetadata: InputStartMetadata
    )

    /**
     * Back, recents, home and the moves to the background and foreground pass only the time; any
     * other state must come from the implementation.
     */
    fun onBackPress(time: Date)

    fun onRecents(time: Date)

    fun onMovedToBackground(time: Date)

    /**
     * Gestures and touches carry metadata but no ViewBounds or Compose flag, so they are not tied
     * to a view here.
     */
    fun onGesture(time: Date, gestureMetadata: TrailPath)

    /**
     * duration is passed on its own, beside touchMetadata and the time of the touch.
     */
    fun onTouch(time: Date, duration: Long, touchMetadata: TrailSummary)

    fun onKeystroke(
        time: Date,
        viewMetadata: ViewBounds,
        isComposeView: Boolean,
        keystrokeMetadata: KeystrokeMetadata,
        screenshotBitmap: Bitmap?
    )

    fun onResolutionChange(
        time: Date,
        viewMetadata: ViewBounds,
        isComposeView: Boolean,
        resolutionMetadata: ResolutionMetadata,
        screenshotBitmap: Bitmap?
    )

    fun onFragmentChange(
        time: Date,
        viewMetadata: ViewBounds,
        isComposeView: Boolean,
        fragmentMetadata: FragmentMetadata,
        screenshotBitmap: Bitmap?
    )

    /** [type] is the name of an analytics.EventType. */
    fun onCustomEvent(
        time: Date,
        type: String,
        viewMetadata: ViewBounds,
        isComposeView: Boolean,
        screenshotBitmap: Bitmap?
    )

    fun onMovedToForeground(time: Date)

    fun onPlainEvent(time: Date, viewMetadata: ViewBounds, isComposeView: Boolean, screenshotBitmap: Bitmap?)

    fun onInputEnd(
        time: Date,
        viewMetadata: ViewBounds,
        isComposeView: Boolean,
        inputEndMetadata: InputEndMetadata,
        screenshotBitmap: Bitmap?
    )

    fun onScroll(
        time: Date,
        viewMetadata: ViewBounds,
        isComposeView: Boolean,
        scrollMetadata: ScrollMetadata,
        screenshotBitmap: Bitmap?
    )

    fun onHomePress(time: Date)

    fun onCompoundButton(
        time: Date,
        viewMetadata: ViewBounds,
        isComposeView: Boolean,
        compoundButtonMetadata: CompoundButtonMetadata,
        screenshotBitmap: Bitmap?
    )
}
