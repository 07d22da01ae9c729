/*
 * Serializes one log entry into a JSON object holding its time and value. It never rejects an
 * entry and always returns a success result.
 */
package app.serialization2

import beacon.BeaconProcessor
import org.json.JSONObject
import analytics.LogEntry
import analytics.Result

class LogSerializer : BeaconProcessor<LogSerializer.LogParams, Result> {

    class LogParams(val log: LogEntry) : BeaconProcessor.BeaconParams()

    override fun serialize(params: LogParams): Result {
        val jsonObject = JSONObject().put("time", params.log.time)
                .put("value", params.log.value)

        return Result.SuccessResult(jsonObject)
    }

}
