package app.ui

/**
 * What the trackers in app.tracking report with an event, beside the view's bounds and screenshot.
 */

/** A keystroke of the input session [sessionId]; [value] is already masked when it must be. */
data class KeystrokeEvent(val sessionId: String, val value: String)

/** An event the app named itself. */
data class NamedEvent(val name: String)

/** The position selected in a list or pager. */
data class PositionEvent(val position: Int)

/** The range selected with a slider. */
data class RangeEvent(val startRange: Int, val endRange: Int)

/**
 * A view's scroll: type is false for a plain snapshot of the view, true for a scroll from the old
 * offsets to the new ones.
 */
data class ScrollEvent(
    val type: Boolean,
    val scrollX: Int = 0,
    val scrollY: Int = 0,
    val oldScrollX: Int = 0,
    val oldScrollY: Int = 0
)

/** A text input session began on the screen named [uiFragmentName]. */
data class TextInputStartEvent(
    val sessionId: String,
    val uiFragmentName: String,
    val uiFragmentId: String?,
    val initialValue: String
)

/** A text input session ended after [sessionDurationInMillis] with [value] (masked if need be). */
data class TextInputEndEvent(
    val sessionId: String,
    val uiFragmentName: String,
    val uiFragmentId: String?,
    val sessionDurationInMillis: Long,
    val value: String
)
