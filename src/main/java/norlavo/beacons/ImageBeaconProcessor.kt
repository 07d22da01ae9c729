/*
 * Turns a screenshot and its visit identifiers into image-type beacon bytes. A caller passes a
 * Serializable to process, which casts it to Params and runs execute. execute builds the beacons
 * with BeaconBuilder, capped at the tenant's maxSize, and wraps the list in a SuccessResult. If
 * building throws InvalidSerializationDataException, it returns an ErrorResult carrying
 * EmptyResults.Empty instead.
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
import java.io.Serializable

internal class ImageBeaconProcessor(
    private val tenantConfiguration: TenantConfiguration
): BeaconProcessor {

    class Params(
        val visitorId: String,
        val visitId: String,
        val image: ByteArray, 
        val screenshotId: String, 
        val timestamp: Long
    ) : BeaconParams() {

        /**
         * The image is compared by content because ByteArray equality alone is by reference, so
         * two Params holding identical bytes in separate arrays count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return (other is Params)
                    && (other.visitId == this.visitId)
                    && (other.visitorId == this.visitorId)
                    && (other.image.contentEquals(this.image))
                    && (other.screenshotId == this.screenshotId)
                    && (other.timestamp == this.timestamp)
        }

        /**
         * Uses contentHashCode for the image so that Params which are equal under equals also hash
         * alike.
         */
        override fun hashCode(): Int {
            var result = visitorId.hashCode()
            result = 31 * result + visitId.hashCode()
            result = 31 * result + image.contentHashCode()
            result = 31 * result + screenshotId.hashCode()
            result = 31 * result + timestamp.hashCode()
            return result
        }
    }

    override fun process(params: Serializable): Any {
        // An argument that is not a Params fails here with ClassCastException, before execute
        // runs.
        return execute(params as Params)
    }
    fun execute(params: Params) = try {
        val beacons = buildBeacons(params)
        Result.SuccessResult(beacons)
    } catch (e: InvalidSerializationDataException) {
        Result.ErrorResult(EmptyResults.Empty)
    }

    private fun buildBeacons(
        params: Params
    ): List<ByteArray> =
            BeaconBuilder()
                .setVisitorId(params.visitorId)
                .setVisit(params.visitId)
                .setType(BeaconType.IMAGE)
                .setImageId(params.screenshotId)
                .setImage(params.image)
                .setEndTime(params.timestamp)
                .setStartTime(params.timestamp)
                .setMaxSize(tenantConfiguration.maxSize)
                .build()

}
