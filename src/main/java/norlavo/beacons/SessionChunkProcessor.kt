/*
 * Converts a SessionChunk into JSON-type beacons. process casts its input to Params, and execute
 * builds with the chunk's visitor, visit, time range and data version under the tenant maxSize. It
 * returns the list of byte arrays as a SuccessResult. On InvalidSerializationDataException it
 * returns an ErrorResult with EmptyResults.Empty.
 */
package norlavo.beacons

import app.beacon.BeaconBuilder
import com.dynatrace.protocols.mobile.sessionreplay.exceptions.InvalidSerializationDataException
import processor.BeaconProcessor
import processor.BeaconProcessor.BeaconParams
import session.replay.TenantConfiguration
import app.beacon.model.BeaconType
import analytics.EmptyResults
import analytics.Result
import model.SessionChunk
import java.io.Serializable

internal class SessionChunkProcessor(
    private val tenantConfiguration: TenantConfiguration
) : BeaconProcessor {
    data class Params(
        val sessionChunk: SessionChunk
    ) : BeaconParams()

    override fun process(params: Serializable): Any {
        return execute(params as Params)
    }

    fun execute(params: Params) = try {
        val beacons = buildBeacons(params)
        Result.SuccessResult(beacons)
    } catch (e: InvalidSerializationDataException) {
        Result.ErrorResult(EmptyResults.Empty)
    }

    private fun buildBeacons(params: Params): List<ByteArray> {
        val sc = params.sessionChunk
        return BeaconBuilder()
            .setVisitorId(sc.visitorId)
            .setVisit(sc.visit)
            .setType(BeaconType.JSON)
            .setJson(sc.json.toString())
            .setEndTime(sc.endTime)
            .setStartTime(sc.startTime)
            .setMaxSize(tenantConfiguration.maxSize)
            .setDataVersion(sc.dataVersion.toShort())
            .build()
    }
}
