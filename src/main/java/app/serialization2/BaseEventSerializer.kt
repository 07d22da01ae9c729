/*
 * Builds the shared JSON skeleton for every event: its start time as milliseconds, an optional
 * screenshot id, and a wire type string mapped from the event type. RichEventSerializer later adds
 * type-specific keys to this same object.
 */
package app.serialization2

import org.json.JSONObject
import analytics.Event
import analytics.EventType

class BaseEventSerializer {
    fun serialize(event: Event): JSONObject {
        val json = JSONObject()
        json.put("startTime", event.timestamp.time)

        // When there is no screenshot, the key is left out entirely rather than written as null.
        if(event.screenshotId != null) {
            json.put("screenshotId", event.screenshotId)
        }

        // This when has no else branch, so adding an EventType value without a mapping here fails
        // to compile. Several wire names differ from the enum names; for example, INPUT_KEYSTROKE
        // becomes inputChange.
        val type = when (event.type) {
            EventType.TOUCH -> "touch"
            EventType.SCROLL -> "scroll"
            EventType.INPUT_END -> "inputEnd"
            EventType.INPUT_START -> "inputStart"
            EventType.INPUT_KEYSTROKE -> "inputChange"
            EventType.WEBVIEW_LOAD -> "webLoadFinished"
            EventType.GENERIC_START_SESSION -> "startSession"
            EventType.LIFECYCLE -> "lifecycle"
            EventType.RESOLUTION -> "resolution"
            EventType.TABLE_RELOAD -> "loadTable"
            EventType.GESTURE -> "gesture"
            EventType.DISPLAY_VIEW -> "displayView"
            EventType.NAVIGATION -> "navigation"
            EventType.CUSTOM -> "custom"
            EventType.FRAGMENT -> "fragment"
            EventType.ALERTVIEW -> "alertView"
            EventType.KEYBOARD_SHOWN -> "keyboardShown"
            EventType.KEYBOARD_HIDDEN -> "keyboardHidden"
            EventType.COMPOUND_BUTTON -> "switchView"
            EventType.NAVIGATION_DRAWER -> "navigationDrawer"
        }

        json.put("type", type)
        return json
    }
}
