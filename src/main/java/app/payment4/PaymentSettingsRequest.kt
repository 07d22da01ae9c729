package app.payment4

import com.google.gson.annotations.SerializedName

/**
 * Body of "settings/payments": the session the payment is for (the MMB session, or the repricer
 * session in the change flow).
 */
data class PaymentSettingsRequest(
    @SerializedName("session_id")
    private val syvovioSessionId: String,
)
