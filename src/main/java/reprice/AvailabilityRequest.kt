package reprice

import com.google.gson.annotations.SerializedName

/**
 * Body of "syvovio/avail": the repricing request under `request`, next to the MMB session id.
 */
data class AvailabilityRequest(
    @SerializedName("request")
    private val request: RepriceRequest,

    @SerializedName("session_id")
    private val sessionId: String,
)
