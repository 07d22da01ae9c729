package model

import org.json.JSONObject

/**
 * A piece of a visit's recording sent as one JSON beacon: the events between startTime and
 * endTime (epoch millis), in the JSON format of version dataVersion.
 */
data class SessionChunk(
    val visitorId: String,
    val visit: String,
    val json: JSONObject,
    val startTime: Long,
    val endTime: Long,
    val dataVersion: Int
)
