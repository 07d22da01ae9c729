/*
 * Request body for a booking payment init. It carries flow mode, currency and an optional provider
 * meta hash alongside the session id.
 */
package payment.apm

import com.google.gson.annotations.SerializedName

data class BookingInitApiRequest(
    @SerializedName("flow_mode") val flowMode: String,
    @SerializedName("fop") val formOfPayment: String,
    @SerializedName("payment_currency") val paymentCurrency: String,
    @SerializedName("provider_meta_hash") val providerMetaHash: ProviderMetaHash?,
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("redirect_url") val redirectUrl: String
)
