/*
 * Callbacks for app lifecycle and input events. The two app-state methods take only a time. The
 * view events share the time, bounds, masked flag and nullable screenshot used by ScreenObserver,
 * with an event object where the kind needs details. Each call stands alone, and nothing in the
 * interface fixes an order between them.
 */
package app.observer

import android.graphics.Bitmap
import app.ui.CompoundButtonState
import app.ui.KeystrokeEvent
import app.ui.RangeEvent
import app.ui.TextInputEndEvent
import app.ui.TextInputStartEvent
import app.ui.ViewBounds
import java.util.Date

/**
 * Receives the app-wide and input events of the trackers in app.tracking. The screenshot, when
 * there is one, is already masked.
 */
interface TrackingObserver {
    fun onAppForeground(date: Date)

    fun onAppBackground(date: Date)

    fun onCompoundButtonChanged(
        trackDate: Date,
        viewBounds: ViewBounds,
        isMasked: Boolean,
        compoundButtonState: CompoundButtonState,
        screenshot: Bitmap?
    )

    fun onGenericEvent(eventDate: Date, eventName: String, viewBounds: ViewBounds, isMasked: Boolean, screenshot: Bitmap?)

    fun onRange(trackDate: Date, viewBounds: ViewBounds, isMasked: Boolean, rangeEvent: RangeEvent, screenshot: Bitmap?)

    fun onTableReload(trackDate: Date, viewBounds: ViewBounds, isMasked: Boolean, screenshot: Bitmap?)

    fun onKeystroke(
        keystrokeDate: Date,
        viewBounds: ViewBounds,
        isMasked: Boolean,
        keystrokeEvent: KeystrokeEvent,
        screenshot: Bitmap?
    )

    /**
     * Starting text input is the one view event without a screenshot parameter.
     */
    fun onTextInputStart(
        startInputDate: Date,
        viewBounds: ViewBounds,
        isMasked: Boolean,
        textInputStartEvent: TextInputStartEvent
    )

    fun onTextInputEnd(
        endInputDate: Date,
        viewBounds: ViewBounds,
        isMasked: Boolean,
        textInputEndEvent: TextInputEndEvent,
        screenshot: Bitmap?
    )
}
