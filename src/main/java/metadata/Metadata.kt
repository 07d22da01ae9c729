package metadata

import app.ui.CompoundButtonState

/**
 * What the capture side reports with an event, passed to observer.TrackingObserver.
 */

/** The soft keyboard opened (with its frame on screen) or closed. */
data class KeyboardMetadata(val isOpen: Boolean, val x: Int, val y: Int, val height: Int, val width: Int)

/** The page a web view finished loading. */
data class UrlValue(val url: String)

/**
 * A text field got the focus: [label] names the screen it is on, [resourceId] the field,
 * [inputType] is its android.text.InputType, [inputHint] its hint.
 */
data class InputStartMetadata(val label: String, val resourceId: String?, val inputType: Int, val inputHint: String?)

/**
 * A text field lost the focus: its final value ([selectionText], masked when the field is), the
 * value it had before ([previousSelection]), the span the value covers and the screen's name.
 */
data class InputEndMetadata(
    val startIndex: Int,
    val endIndex: Int,
    val selectionText: String,
    val previousSelection: String?,
    val selectionLabel: String?
)

/**
 * One keystroke in a text field: [keyCode] is what it entered (masked when the field is),
 * [modifiers] the input session it belongs to.
 */
data class KeystrokeMetadata(val keyCode: String, val modifiers: String)

/** The screen's size in pixels and its density in dpi. */
data class ResolutionMetadata(val width: Int, val height: Int, val density: Int)

/** The fragment shown. */
data class FragmentMetadata(val fragmentName: String)

/** The scroll offsets of a view, in pixels. */
data class ScrollMetadata(val scrollX: Int, val scrollY: Int)

/** The state a checkbox or switch was set to. */
data class CompoundButtonMetadata(val type: CompoundButtonState.CheckedState)

/** A tap: where it started and when (epoch millis). */
data class TrailSummary(val startTimestamp: Long, val startX: Int, val startY: Int)

/** A gesture: the points the finger passed, in order. */
data class TrailPath(val points: List<Point>) {
    /** A point of the path, with the time (epoch millis) the finger was there. */
    data class Point(val timestamp: Long, val x: Int, val y: Int)
}
