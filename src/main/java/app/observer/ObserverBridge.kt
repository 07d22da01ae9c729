/*
 * Adapts tracker callbacks into calls on the agent's TrackingObserver, wrapping event details in
 * its metadata types. Each method reads target once through ?., so events that arrive while it is
 * null are dropped without error. Screenshots pass through shot, which asks captureEnabled on
 * every event. Recording starts and stops only by assigning target.
 */
package app.observer

import analytics.EventType
import android.graphics.Bitmap
import android.text.InputType
import app.ui.CompoundButtonState
import app.ui.KeystrokeEvent
import app.ui.NamedEvent
import app.ui.PositionEvent
import app.ui.RangeEvent
import app.ui.ScrollEvent
import app.ui.TextInputEndEvent
import app.ui.TextInputStartEvent
import app.ui.ViewBounds
import metadata.CompoundButtonMetadata
import metadata.FragmentMetadata
import metadata.InputEndMetadata
import metadata.InputStartMetadata
import metadata.KeystrokeMetadata
import metadata.ResolutionMetadata
import metadata.ScrollMetadata
import metadata.TrailPath
import metadata.TrailSummary
import metadata.UrlValue
import java.util.Date
import observer.TrackingObserver as EventSink

/**
 * Passes what the trackers report to the agent's event observer ([target]), in its terms. Nothing
 * is passed while no target is attached (before recording starts and after it stops), and
 * screenshots are dropped while [captureEnabled] says no.
 */
class ObserverBridge(
    private val captureEnabled: () -> Boolean
) : TrackingObserver, ScreenObserver, NavigationObserver {

    /**
     * Volatile so an assignment made on one thread is seen at once by trackers calling on another.
     */
    @Volatile
    var target: EventSink? = null

    /** Whether events are passed on now; trackers skip their capture work while not. */
    val isRecording: Boolean
        get() = target != null

    /**
     * captureEnabled is asked only when a bitmap exists, and on every such event. When capture is
     * off, the event still goes out, just without its bitmap.
     */
    private fun shot(screenshot: Bitmap?): Bitmap? = screenshot?.takeIf { captureEnabled() }

    override fun onAppForeground(date: Date) {
        target?.onMovedToForeground(date)
    }

    override fun onAppBackground(date: Date) {
        target?.onMovedToBackground(date)
    }

    override fun onCompoundButtonChanged(
        trackDate: Date,
        viewBounds: ViewBounds,
        isMasked: Boolean,
        compoundButtonState: CompoundButtonState,
        screenshot: Bitmap?
    ) {
        // Only checkedState is taken from the button state.
        target?.onCompoundButton(
            trackDate,
            viewBounds,
            isMasked,
            CompoundButtonMetadata(compoundButtonState.checkedState),
            shot(screenshot)
        )
    }

    /**
     * A name that is not an analytics.EventType is sent as a CUSTOM event.
     */
    override fun onGenericEvent(eventDate: Date, eventName: String, viewBounds: ViewBounds, isMasked: Boolean, screenshot: Bitmap?) {
        // Matching uses the exact constant name, so case matters: "TABLE_RELOAD" keeps that type,
        // while "table_reload" becomes CUSTOM.
        val type = EventType.entries.firstOrNull { it.name == eventName } ?: EventType.CUSTOM
        // Only the type's name string reaches the sink.
        target?.onCustomEvent(eventDate, type.name, viewBounds, isMasked, shot(screenshot))
    }

    override fun onRange(trackDate: Date, viewBounds: ViewBounds, isMasked: Boolean, rangeEvent: RangeEvent, screenshot: Bitmap?) {
        // Range details are not forwarded; the sink gets a plain event with only bounds, the mask
        // flag and the screenshot.
        target?.onPlainEvent(trackDate, viewBounds, isMasked, shot(screenshot))
    }

    override fun onTableReload(trackDate: Date, viewBounds: ViewBounds, isMasked: Boolean, screenshot: Bitmap?) {
        // Table reloads use the custom-event call, named by TABLE_RELOAD.
        target?.onCustomEvent(trackDate, EventType.TABLE_RELOAD.name, viewBounds, isMasked, shot(screenshot))
    }

    override fun onKeystroke(
        keystrokeDate: Date,
        viewBounds: ViewBounds,
        isMasked: Boolean,
        keystrokeEvent: KeystrokeEvent,
        screenshot: Bitmap?
    ) {
        // The keystroke's value is passed as keyCode and its sessionId as modifiers.
        target?.onKeystroke(
            keystrokeDate,
            viewBounds,
            isMasked,
            KeystrokeMetadata(keyCode = keystrokeEvent.value, modifiers = keystrokeEvent.sessionId),
            shot(screenshot)
        )
    }

    override fun onTextInputStart(
        startInputDate: Date,
        viewBounds: ViewBounds,
        isMasked: Boolean,
        textInputStartEvent: TextInputStartEvent
    ) {
        // No screenshot is sent at input start. The input type is fixed at TYPE_CLASS_TEXT and the
        // hint at null; neither comes from the event.
        target?.onInputStart(
            startInputDate,
            viewBounds,
            isMasked,
            InputStartMetadata(
                label = textInputStartEvent.uiFragmentName,
                resourceId = textInputStartEvent.uiFragmentId,
                inputType = InputType.TYPE_CLASS_TEXT,
                inputHint = null
            )
        )
    }

    override fun onTextInputEnd(
        endInputDate: Date,
        viewBounds: ViewBounds,
        isMasked: Boolean,
        textInputEndEvent: TextInputEndEvent,
        screenshot: Bitmap?
    ) {
        // The full final text is reported as the selection: for "abc", startIndex is 0, endIndex
        // is 3, selectionText is "abc", and there is no previous selection.
        val value = textInputEndEvent.value
        target?.onInputEnd(
            endInputDate,
            viewBounds,
            isMasked,
            InputEndMetadata(
                startIndex = 0,
                endIndex = value.length,
                selectionText = value,
                previousSelection = null,
                selectionLabel = textInputEndEvent.uiFragmentName
            ),
            shot(screenshot)
        )
    }

    override fun onContainerCaptured(trackDate: Date, viewBounds: ViewBounds, isMasked: Boolean, screenshot: Bitmap?) {
        // A captured container is reported as a view change.
        target?.onViewChange(trackDate, viewBounds, isMasked, shot(screenshot))
    }

    override fun onScroll(trackDate: Date, viewBounds: ViewBounds, isMasked: Boolean, scrollEvent: ScrollEvent, screenshot: Bitmap?) {
        // Scroll offsets are passed in x, y order.
        target?.onScroll(trackDate, viewBounds, isMasked, ScrollMetadata(scrollEvent.scrollX, scrollEvent.scrollY), shot(screenshot))
    }

    override fun onPosition(
        trackDate: Date,
        viewBounds: ViewBounds,
        isMasked: Boolean,
        positionEvent: PositionEvent,
        screenshot: Bitmap?
    ) {
        // Position details are dropped, and a plain event is sent as for ranges.
        target?.onPlainEvent(trackDate, viewBounds, isMasked, shot(screenshot))
    }

    override fun onNamedEvent(trackDate: Date, viewBounds: ViewBounds, isMasked: Boolean, namedEvent: NamedEvent, screenshot: Bitmap?) {
        // The named event's details are dropped, and only a plain event is sent.
        target?.onPlainEvent(trackDate, viewBounds, isMasked, shot(screenshot))
    }

    /**
     * Navigation callbacks carry only the time, with no bounds, mask flag or screenshot.
     */
    override fun onBack(date: Date) {
        target?.onBackPress(date)
    }

    override fun onHome(date: Date) {
        target?.onHomePress(date)
    }

    override fun onRecents(date: Date) {
        target?.onRecents(date)
    }

    // Captured by analytics.Analytics itself, with no tracker interface in between.

    fun onFragmentShown(date: Date, viewBounds: ViewBounds, isMasked: Boolean, fragmentName: String, screenshot: Bitmap?) {
        // The fragment name is wrapped in FragmentMetadata and sent as a fragment change.
        target?.onFragmentChange(date, viewBounds, isMasked, FragmentMetadata(fragmentName), shot(screenshot))
    }

    fun onWebPageLoaded(date: Date, viewBounds: ViewBounds, isMasked: Boolean, url: String, screenshot: Bitmap?) {
        // The URL is wrapped in UrlValue and sent as a web view change.
        target?.onWebViewChange(date, viewBounds, isMasked, UrlValue(url), shot(screenshot))
    }

    fun onResolution(date: Date, viewBounds: ViewBounds, width: Int, height: Int, density: Int) {
        // Resolution changes are always sent unmasked and without a screenshot, so captureEnabled
        // is never consulted.
        target?.onResolutionChange(date, viewBounds, false, ResolutionMetadata(width, height, density), null)
    }

    fun onTap(date: Date, duration: Long, startTimestamp: Long, x: Int, y: Int) {
        // Taps carry no bounds or screenshot; the start timestamp and touch point go into
        // TrailSummary, with the duration passed alongside.
        target?.onTouch(date, duration, TrailSummary(startTimestamp, x, y))
    }

    fun onGesture(date: Date, points: List<TrailPath.Point>) {
        // The point list goes to TrailPath as given, so an empty list still forwards a gesture.
        target?.onGesture(date, TrailPath(points))
    }
}
