/*
 * Adds type-specific fields to a base event JSON object and returns that same object. serialize
 * picks one helper by checking the event's runtime type. Each helper writes keys into the object
 * passed in, so the base fields stay. An event that matches no branch gets the base object back
 * unchanged.
 */
package app.serialization2

import org.json.JSONArray
import org.json.JSONObject
import analytics.ActionEvent
import analytics.CompositeEvent
import analytics.Event
import models.CompoundButtonEvent
import models.KeyboardOpenEvent
import models.AppStateEvent
import analytics.NavigationEvent
import models.InputStartEvent
import analytics.ResolutionEvent
import analytics.ScrollEvent
import models.ViewChangeEvent
import models.InputEndEvent
import models.FragmentEvent
import models.TouchEvent
import models.KeystrokeEvent
import models.WebViewEvent

class RichEventSerializer {

    /**
     * Each put-method attaches the attribute it serializes to the given
     * JSONObject and returns that object. The type checks in serialize run
     * in a fixed order and the first match wins, so their order matters.
     */

    private fun putAction(json: JSONObject, value: Int): JSONObject {
        json.put("action", value)
        return json
    }

    /**
     * Fragment events and view-change events both write the name key, each from a different field.
     */
    private fun putTargetName(json: JSONObject, event: FragmentEvent): JSONObject {
        json.put("name", event.fragmentName)
        return json
    }

    private fun putViewName(json: JSONObject, event: ViewChangeEvent): JSONObject {
        json.put("name", event.name)
        return json
    }

    private fun putCheckpoints(json: JSONObject, event: CompositeEvent): JSONObject
    {
        // Each checkpoint becomes a three-element array. For example, a checkpoint at x=10, y=20
        // after an elapsed time of 150 gives [10, 20, 150]. An empty checkpoint list gives an
        // empty checkpoints array.
        json.put("checkpoints", JSONArray(event.checkpoints.map {
            JSONArray(listOf(
                it.x, it.y, it.elapsedTime
            ))
        }))

        return json
    }

    private fun putValue(json: JSONObject, value: String): JSONObject {
        json.put("value", value)
        return json
    }

    private fun putKeyboardFrame(json: JSONObject, event: KeyboardOpenEvent): JSONObject {
        // The frame is written in the order top, right, left, bottom. Readers must use this order,
        // not the left, top, right, bottom order used for coord in CompositeEventSerializer.
        json.put("keyboardFrame", JSONArray().apply {
            put(event.frame.top)
            put(event.frame.right)
            put(event.frame.left)
            put(event.frame.bottom)
        })
        return json
    }

    private fun putNavType(json: JSONObject, event: NavigationEvent): JSONObject {
        json.put("navType", event.navType.type)
        return json
    }

    private fun putScreenSize(json: JSONObject, event: ResolutionEvent): JSONObject {
        json.put("orientation", event.orientation)
        json.put("height", event.height)
        json.put("width", event.width)
        return json
    }

    private fun putPosition(json: JSONObject, event: ScrollEvent): JSONObject {
        json.put("x", event.x)
        json.put("y", event.y)
        return json
    }

    private fun putTouch(json: JSONObject, event: TouchEvent): JSONObject {
        json.put("duration", event.duration)
        json.put("x", event.x)
        json.put("y", event.y)

        // The flag is written only when true, so a missing key means false.
        if(event.belongsToRageTap) {
            json.put("belongsToRageTap", event.belongsToRageTap)
        }

        return json
    }

    private fun putLoadedUrl(json: JSONObject, event: WebViewEvent): JSONObject {
        json.put("loadedUrl", event.url)
        return json
    }

    /**
     * Returns baseJson itself after mutating it, not a copy. Running it twice on the same object
     * overwrites the same keys with the same values.
     */
    fun serialize(event: Event, baseJson: JSONObject): JSONObject {
        return when
        {
            event is TouchEvent -> putTouch(baseJson, event)
            event is CompositeEvent -> putCheckpoints(baseJson, event)
            event is ResolutionEvent -> putScreenSize(baseJson, event)
            event is FragmentEvent -> putTargetName(baseJson, event)
            event is WebViewEvent -> putLoadedUrl(baseJson, event)
            event is ScrollEvent -> putPosition(baseJson, event)
            // Three branches share the action key. CompoundButtonEvent, AppStateEvent and
            // ActionEvent each supply the type code of a different property.
            event is CompoundButtonEvent -> putAction(baseJson, event.buttonType.type)
            // InputEndEvent, KeystrokeEvent and InputStartEvent all write the shared "value" key.
            event is InputEndEvent -> putValue(baseJson, event.selectionText)
            event is KeystrokeEvent -> putValue(baseJson, event.keyCode)
            event is InputStartEvent -> putValue(baseJson, event.label)
            event is NavigationEvent -> putNavType(baseJson, event)
            event is ViewChangeEvent -> putViewName(baseJson, event)
            event is AppStateEvent -> putAction(baseJson, event.state.type)
            event is KeyboardOpenEvent -> putKeyboardFrame(baseJson, event)
            event is ActionEvent -> putAction(baseJson, event.action.type)
            else -> baseJson
        }
    }
}
