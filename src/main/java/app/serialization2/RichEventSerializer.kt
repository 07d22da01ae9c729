package app.serialization2

import org.json.JSONArray
import org.json.JSONObject
import analytics.ActionEvent
import analytics.CompositeEvent
import analytics.Event
import model.GenericEvent
import model.HomeContent
import model.KeyboardEvent
import model.LifecycleEvent
import analytics.NavigationEvent
import model.ReplayConfigStore
import analytics.ResolutionEvent
import analytics.ScrollEvent
import model.SegmentInfoItem
import model.TextEvent
import model.TimestampBase
import model.TouchEvent
import model.ValueEvent
import model.WebLoadEvent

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
     * This writes the same "name" key as putViewName, so the output cannot tell the two sources
     * apart.
     */
    private fun putTargetName(json: JSONObject, event: TimestampBase): JSONObject {
        json.put("name", event.name)
        return json
    }

    private fun putViewName(json: JSONObject, event: SegmentInfoItem): JSONObject {
        json.put("name", event.name)
        return json
    }

    private fun putCheckpoints(json: JSONObject, event: CompositeEvent): JSONObject
    {
        // Each checkpoint becomes an [x, y, time] triple, e.g. [[10, 20, 1500], [12, 40, 1600]].
        // No checkpoints give an empty array.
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

    private fun putKeyboardFrame(json: JSONObject, event: KeyboardEvent): JSONObject {
        // The order here is top, right, left, bottom, which differs from the left, top, right,
        // bottom order of "coord". Readers depend on this position order.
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

    private fun putLoadedUrl(json: JSONObject, event: WebLoadEvent): JSONObject {
        json.put("loadedUrl", event.loadedUrl)
        return json
    }

    fun serialize(event: Event, baseJson: JSONObject): JSONObject {
        // baseJson is extended in place and returned, so the result is the same object that was
        // passed in. An event that matches no branch comes back with only its base fields.
        return when
        {
            event is TouchEvent -> putTouch(baseJson, event)
            event is CompositeEvent -> putCheckpoints(baseJson, event)
            event is ResolutionEvent -> putScreenSize(baseJson, event)
            event is TimestampBase -> putTargetName(baseJson, event)
            event is WebLoadEvent -> putLoadedUrl(baseJson, event)
            event is ScrollEvent -> putPosition(baseJson, event)
            event is HomeContent -> putAction(baseJson, event.content.type)
            // TextEvent, ValueEvent and ReplayConfigStore all write the shared "value" key.
            event is TextEvent -> putValue(baseJson, event.text)
            event is ValueEvent -> putValue(baseJson, event.value)
            event is ReplayConfigStore -> putValue(baseJson, event.config)
            event is NavigationEvent -> putNavType(baseJson, event)
            event is SegmentInfoItem -> putViewName(baseJson, event)
            // putAction always receives the numeric type of the detail or action, never the object
            // itself.
            event is LifecycleEvent -> putAction(baseJson, event.detail.type)
            event is KeyboardEvent -> putKeyboardFrame(baseJson, event)
            event is GenericEvent -> putAction(baseJson, event.detail.type)
            event is ActionEvent -> putAction(baseJson, event.action.type)
            else -> baseJson
        }
    }
}
