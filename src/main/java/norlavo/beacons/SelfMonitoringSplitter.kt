/*
 * Packs the ids of self-monitoring payloads into self-monitoring beacons. Whenever the builder
 * reports it cannot split a batch, the payload list is halved recursively. execute returns a
 * SuccessResult with SelfMonitoringBeacons, each pairing one built byte array with the payloads it
 * covers. It returns an ErrorResult with EmptyResults.Empty when no beacon could be built. A
 * failure in one half drops only that half, so its sibling can still produce a beacon.
 */
package norlavo.beacons

import app.beacon.BeaconBuilder
import com.dynatrace.protocols.mobile.sessionreplay.exceptions.CannotSplitSelfMonitoringBeaconsException
import com.dynatrace.protocols.mobile.sessionreplay.exceptions.InvalidSerializationDataException
import com.dynatrace.protocols.mobile.sessionreplay.exceptions.InvalidTypeException
import selfmonitoring.SelfMonitoringBeacon
import processor.BeaconProcessor
import processor.BeaconProcessor.BeaconParams
import session.replay.TenantConfiguration
import app.beacon.model.BeaconType
import analytics.EmptyResults
import analytics.Result
import monitoring.BeaconPayload
import java.io.Serializable

internal class SelfMonitoringSplitter(
    private val tenantConfiguration: TenantConfiguration
) : BeaconProcessor {

    data class Params(val data: List<BeaconPayload>) : BeaconParams()

    override fun process(params: Serializable): Any {
        return execute(params as Params)
    }

    fun execute(params: Params): Result {
        val smData = buildBeacons(params.data)
        return when {
            smData.isEmpty() -> Result.ErrorResult(EmptyResults.Empty)
            else -> Result.SuccessResult(smData)
        }
    }

    private fun buildBeacons(
        payloads: List<BeaconPayload>
    ): List<SelfMonitoringBeacon> {

        // Empty input yields no beacons, which also ends the halving recursion.
        if (payloads.isEmpty()) return emptyList()

        return try {
            val beacons = BeaconBuilder()
                .setType(BeaconType.SELF_MONITORING)
                .setSelfMonitoringData(joinIds(payloads))
                .setMaxSize(tenantConfiguration.maxSize)
                .build()
            // Only the first built array is kept, and it is paired with every payload in this
            // sub-list.
            listOf(
                SelfMonitoringBeacon(
                    data = beacons.first(),
                    payload = payloads
                )
            )
        } catch (e: InvalidSerializationDataException) {
            emptyList()
        } catch (e: CannotSplitSelfMonitoringBeaconsException) {
            // A single payload cannot be halved, so it is dropped. For five payloads the chunk
            // size is (5+1)/2 = 3, giving halves of three and two that are retried separately and
            // whose beacons are concatenated.
            if (payloads.size > 1) {
                // Chunk size rounded up so the list always splits into exactly two halves
                val halves = payloads.chunked((payloads.size + 1) / 2)
                return buildBeacons(halves.first()) + buildBeacons(halves.last())
            }
            emptyList()
        } catch (e: InvalidTypeException) {
            emptyList()
        }
    }

    /**
     * Duplicate ids collapse through the set, which keeps first-seen order, so ids a, b, a become
     * "[a,b]".
     */
    private fun joinIds(payloads: List<BeaconPayload>): String =
        payloads.map { it.id }.toSet().joinToString(prefix = "[", postfix = "]", separator = ",")
}
