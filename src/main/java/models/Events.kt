/*
 * Defines one Event subclass per recorded interaction; each hands its id, timestamp and options to
 * the analytics Event constructor, with null and 0 as the two middle arguments, and overrides
 * getType to tag itself. The id and timestamp defaults are evaluated on every construction, so two
 * events built back to back still get distinct UUIDs. An event built without a timestamp carries
 * the time it was created, not the time the interaction happened. The enums keep explicit numbers
 * in type, so renaming or reordering constants leaves those values unchanged.
 */
package models

import analytics.Event
import analytics.EventOptions
import analytics.EventType
import android.graphics.Rect
import java.util.Date
import java.util.UUID

/**
 * The recorded events app.events.EventsObserver builds, beside the ones in analytics. Each gets a
 * fresh random id and the current time unless given; app.serialization2.RichEventSerializer
 * writes the fields named below.
 */

/** The app went to the foreground or the background. */
class AppStateEvent(
    val state: AppStateType,
    id: String = UUID.randomUUID().toString(),
    timestamp: Date = Date(),
    options: EventOptions? = null,
) : Event(id, timestamp, null, 0, options) {
    /**
     * Tagged LIFECYCLE whichever way the app moved; the direction lives only in state.
     */
    override fun getType(): EventType = EventType.LIFECYCLE
}

/** type is the "action" value of a lifecycle event. */
enum class AppStateType(val type: Int) {
    /**
     * TO_BACKGROUND is 0 and TO_FOREGROUND 1; the value comes from type, not from the constant's
     * ordinal, even though the two agree now.
     */
    TO_BACKGROUND(0),
    TO_FOREGROUND(1)
}

/** A checkbox or switch changed. */
class CompoundButtonEvent(
    type: CompoundButtonType,
    id: String = UUID.randomUUID().toString(),
    timestamp: Date = Date(),
    options: EventOptions? = null,
) : Event(id, timestamp, null, 0, options) {
    /**
     * The constructor parameter is copied once into this read-only property, so buttonType never
     * changes after construction.
     */
    val buttonType: CompoundButtonType = type

    override fun getType(): EventType = EventType.COMPOUND_BUTTON
}

/**
 * The state a checkbox or switch was set to; type is the "action" value. A masked button is
 * UNDEFINED.
 */
enum class CompoundButtonType(val type: Int) {
    OFF(0),
    ON(1),
    /**
     * UNDEFINED is 2, apart from the on and off values, so its value can never equal either of
     * them.
     */
    UNDEFINED(2)
}

/** An event of the given type with no fields of its own (e.g. a session start, a list reload). */
class CustomEvent(
    private val eventType: EventType,
    id: String = UUID.randomUUID().toString(),
    timestamp: Date = Date(),
    options: EventOptions? = null,
) : Event(id, timestamp, null, 0, options) {
    /**
     * Returns whatever type the caller chose, so a CustomEvent can carry any EventType, including
     * CUSTOM, which PlainEvent also reports.
     */
    override fun getType(): EventType = eventType
}

/** A fragment was shown. */
class FragmentEvent(
    val fragmentName: String,
    id: String = UUID.randomUUID().toString(),
    timestamp: Date = Date(),
    options: EventOptions? = null,
) : Event(id, timestamp, null, 0, options) {
    override fun getType(): EventType = EventType.FRAGMENT
}

/** A text field got the focus; label is sent as its value. */
class InputStartEvent(
    val label: String,
    val inputType: Int,
    val resourceId: String?,
    val inputHint: String?,
    id: String = UUID.randomUUID().toString(),
    timestamp: Date = Date(),
    options: EventOptions? = null,
) : Event(id, timestamp, null, 0, options) {
    override fun getType(): EventType = EventType.INPUT_START
}

/** A text field lost the focus; selectionText, its final value, is sent as its value. */
class InputEndEvent(
    val startIndex: Int,
    val selectionText: String,
    val previousSelection: String?,
    val endIndex: Int,
    val selectionLabel: String?,
    id: String = UUID.randomUUID().toString(),
    timestamp: Date = Date(),
    options: EventOptions? = null,
) : Event(id, timestamp, null, 0, options) {
    override fun getType(): EventType = EventType.INPUT_END
}

/** Where the open keyboard is on screen. */
data class KeyboardInfo(val x: Int, val y: Int, val height: Int, val width: Int)

/** The keyboard opened; frame is its place on screen. */
class KeyboardOpenEvent(
    keyboardInfo: KeyboardInfo,
    id: String = UUID.randomUUID().toString(),
    timestamp: Date = Date(),
    options: EventOptions? = null,
) : Event(id, timestamp, null, 0, options) {
    /**
     * Computed once at construction. Rect takes left, top, right, bottom, so width and height are
     * added to x and y: x 0, y 1500, width 1080, height 900 give Rect(0, 1500, 1080, 2400).
     */
    val frame: Rect = Rect(
        keyboardInfo.x,
        keyboardInfo.y,
        keyboardInfo.x + keyboardInfo.width,
        keyboardInfo.y + keyboardInfo.height
    )

    override fun getType(): EventType = EventType.KEYBOARD_SHOWN
}

/**
 * The keyboard closed; unlike KeyboardOpenEvent it records no frame, only the KEYBOARD_HIDDEN
 * type.
 */
class KeyboardCloseEvent(
    id: String = UUID.randomUUID().toString(),
    timestamp: Date = Date(),
    options: EventOptions? = null,
) : Event(id, timestamp, null, 0, options) {
    override fun getType(): EventType = EventType.KEYBOARD_HIDDEN
}

/** A keystroke in a text field; keyCode, what it entered, is sent as its value. */
class KeystrokeEvent(
    val keyCode: String,
    val modifiers: String,
    id: String = UUID.randomUUID().toString(),
    timestamp: Date = Date(),
    options: EventOptions? = null,
) : Event(id, timestamp, null, 0, options) {
    override fun getType(): EventType = EventType.INPUT_KEYSTROKE
}

/** An interaction with a view that has no fields of its own. */
class PlainEvent(
    id: String = UUID.randomUUID().toString(),
    timestamp: Date = Date(),
    options: EventOptions? = null,
) : Event(id, timestamp, null, 0, options) {
    /**
     * Always reports CUSTOM; to give a field-less event another type, use CustomEvent, which takes
     * the type as a parameter.
     */
    override fun getType(): EventType = EventType.CUSTOM
}

/**
 * A tap at x, y that began at startTimestamp (epoch millis) and lasted duration ms. A tap that
 * is one of several quick ones on the same spot belongs to a rage tap.
 */
class TouchEvent(
    val startTimestamp: Long,
    val x: Int,
    val y: Int,
    val duration: Long,
    val belongsToRageTap: Boolean = false,
    id: String = UUID.randomUUID().toString(),
    timestamp: Date = Date(),
    options: EventOptions? = null,
) : Event(id, timestamp, null, 0, options) {
    /**
     * startTimestamp is a Long kept apart from the base timestamp, so the tap's start and the
     * event's creation time can differ; belongsToRageTap stays false unless a caller sets it.
     */
    override fun getType(): EventType = EventType.TOUCH
}

/** A screen (activity or view) was shown; name, when known, names it. */
class ViewChangeEvent(
    val name: String? = null,
    id: String = UUID.randomUUID().toString(),
    timestamp: Date = Date(),
    options: EventOptions? = null,
) : Event(id, timestamp, null, 0, options) {
    /**
     * Every parameter has a default, so a ViewChangeEvent can be built with no arguments at all.
     */
    override fun getType(): EventType = EventType.DISPLAY_VIEW
}

/** A web view finished loading url. */
class WebViewEvent(
    val url: String,
    id: String = UUID.randomUUID().toString(),
    timestamp: Date = Date(),
    options: EventOptions? = null,
) : Event(id, timestamp, null, 0, options) {
    override fun getType(): EventType = EventType.WEBVIEW_LOAD
}
