/*
 * Builds one reason-type beacon from a ReasonBeaconData. process casts its input to Params, and
 * execute returns the first built byte array in a SuccessResult. If building throws
 * InvalidSerializationDataException, it returns an ErrorResult with EmptyResults.Empty.
 */
package norlavo.beacons

import app.beacon.BeaconBuilder
import com.dynatrace.protocols.mobile.sessionreplay.exceptions.InvalidSerializationDataException
import processor.BeaconProcessor
import processor.BeaconProcessor.BeaconParams
import reason.ReasonBeaconData
import app.beacon.model.BeaconType
import analytics.EmptyResults
import analytics.Result
import java.io.Serializable

internal class ReasonBeaconProcessor: BeaconProcessor {
    data class Params(
        val reasonBeaconData: ReasonBeaconData
    ) : BeaconParams()

    override fun process(params: Serializable): Any {
        return execute(params as Params)
    }

    fun execute(params: Params) = try {
        val beacon = buildBeacons(params)
        // Only the first array is kept; if the list were empty, first() would throw
        // NoSuchElementException, which this catch does not cover.
        Result.SuccessResult(beacon.first())
    } catch (e: InvalidSerializationDataException) {
        Result.ErrorResult(EmptyResults.Empty)
    }

    /**
     * No max size is passed to the builder here.
     */
    private fun buildBeacons(params: Params): List<ByteArray> =
        params.reasonBeaconData.let { ev ->
            BeaconBuilder()
                .setVisitorId(ev.visitorId)
                .setVisit(ev.visitId)
                .setType(BeaconType.REASON)
                .setReason(ev.reason)
                .setEndTime(ev.endTime)
                .setStartTime(ev.startTime)
                .build()
        }
}
