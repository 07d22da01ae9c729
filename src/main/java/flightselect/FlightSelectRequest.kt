package flightselect

import com.google.gson.annotations.SerializedName

/**
 * Body of "flights/select": the MMB session whose selected flights are confirmed.
 */
data class FlightSelectRequest(
    @SerializedName("session_id")
    private val sessionId: String,
)
