/*
 * Lists every kind of recorded event; each Event subclass returns one of these from getType.
 */
package analytics

/**
 * The kinds of recorded events; app.serialization2.BaseEventSerializer gives each its wire name.
 */
enum class EventType {
    TOUCH,
    SCROLL,
    INPUT_END,
    INPUT_START,
    INPUT_KEYSTROKE,
    WEBVIEW_LOAD,
    GENERIC_START_SESSION,
    LIFECYCLE,
    RESOLUTION,
    TABLE_RELOAD,
    GESTURE,
    DISPLAY_VIEW,
    NAVIGATION,
    CUSTOM,
    FRAGMENT,
    ALERTVIEW,
    KEYBOARD_SHOWN,
    KEYBOARD_HIDDEN,
    COMPOUND_BUTTON,
    NAVIGATION_DRAWER,
}
