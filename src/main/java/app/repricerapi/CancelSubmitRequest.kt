package app.repricerapi

import com.google.gson.annotations.SerializedName

/**
 * Body of "syvovio/cancel": the repricer session opened by select.
 */
data class CancelSubmitRequest(
    @SerializedName("session_id")
    private val syvovioSessionId: String,
)
