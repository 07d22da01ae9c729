package app.baggage.showapi

import com.google.gson.annotations.SerializedName

/**
 * Body of "baggage/show": the MMB session whose baggage options are listed.
 */
data class BaggageShowRequest(
    @SerializedName("session_id")
    private val sessionId: String,
)
