/*
 * Callbacks that hand captured screen activity to an implementer. Every method gets the capture
 * time, the view's bounds, whether the view was masked and a screenshot that may be null, plus an
 * event object where the kind of capture has details.
 */
package app.observer

import android.graphics.Bitmap
import app.ui.NamedEvent
import app.ui.PositionEvent
import app.ui.ScrollEvent
import app.ui.ViewBounds
import java.util.Date

/**
 * Receives what the trackers in app.tracking capture of the screen: containers, scrolls, selected
 * positions and named events, each with its (masked) screenshot.
 */
interface ScreenObserver {
    fun onContainerCaptured(trackDate: Date, viewBounds: ViewBounds, isMasked: Boolean, screenshot: Bitmap?)

    fun onScroll(trackDate: Date, viewBounds: ViewBounds, isMasked: Boolean, scrollEvent: ScrollEvent, screenshot: Bitmap?)

    fun onPosition(
        trackDate: Date,
        viewBounds: ViewBounds,
        isMasked: Boolean,
        positionEvent: PositionEvent,
        screenshot: Bitmap?
    )

    fun onNamedEvent(trackDate: Date, viewBounds: ViewBounds, isMasked: Boolean, namedEvent: NamedEvent, screenshot: Bitmap?)
}
