package syvovio.request

import com.google.gson.annotations.SerializedName

/**
 * Body of "syvovio/select": the chosen availability option, the change reason code and the MMB
 * session id.
 */
data class SyvovioSelectRequest(
    @SerializedName("ref_id")
    private val refId: String,

    @SerializedName("change_reason")
    private val changeReason: String,

    @SerializedName("session_id")
    private val sessionId: String,
)
