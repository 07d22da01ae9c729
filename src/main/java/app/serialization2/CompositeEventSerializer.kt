/*
 * Turns one event into a beacon result. Keyboard events are rejected. Other events get base fields
 * from BaseEventSerializer, then type-specific fields from RichEventSerializer, and the result is
 * wrapped with the view's coordinates and masking flag.
 */
package app.serialization2

import beacon.BeaconProcessor
import org.json.JSONArray
import org.json.JSONObject
import analytics.Event
import analytics.EventType
import analytics.Result
import analytics.SerializationError

class CompositeEventSerializer(private val baseEventSerializer: BaseEventSerializer,
                               private val richEventSerializer: RichEventSerializer) : BeaconProcessor<Event, Result> {

    private fun isKeyboardEvent(event: Event): Boolean {
        return event.type == EventType.KEYBOARD_HIDDEN || event.type == EventType.KEYBOARD_SHOWN
    }

    override fun serialize(event: Event) : Result {
        // keyboard events are not serialized
        if(isKeyboardEvent(event)) {
            // An error result is returned here instead of a payload, so callers can tell a
            // disabled event from a serialized one.
            return Result.ErrorResult(SerializationError.DisabledEvent)
        }

        val baseJson = baseEventSerializer.serialize(event)
        // Rich fields are written into baseJson itself, so richJson is the same object with extra
        // keys.
        val richJson = richEventSerializer.serialize(event, baseJson)

        val jsonObject = JSONObject()

        // When options is null, coord becomes [0, 0, 0, 0] and masked becomes false.
        jsonObject.put("coord", JSONArray().apply {
            put(event.options?.left ?: 0)
            put(event.options?.top ?: 0)
            put(event.options?.right ?: 0)
            put(event.options?.bottom ?: 0)
        })
            .put("masked", event.options?.masked ?: false)
            .put("events", JSONArray().apply {
                put(richJson)
            })


        return Result.SuccessResult(jsonObject)
    }
}
