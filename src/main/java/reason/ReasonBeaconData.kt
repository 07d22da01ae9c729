package reason

import app.beacon.model.BeaconReason

/**
 * Why a visit ended, and the span (epoch millis) it covered.
 */
data class ReasonBeaconData(
    val visitorId: String,
    val visitId: String,
    val reason: BeaconReason,
    val startTime: Long,
    val endTime: Long
)
