package booking

import com.google.gson.annotations.SerializedName

/**
 * Body of "book/finish". Same "fop", "flow_mode", "session_id" and "payment_currency" keys as
 * the init request; with Gson's default settings the null fields are left out.
 */
data class BookingFinishApiRequest(
    @SerializedName("cart_id") val cartId: String,
    @SerializedName("flow_mode") val flowMode: String,
    @SerializedName("fop") val formOfPayment: String,
    @SerializedName("hmac") val hmac: String?,
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("payment_id") val paymentId: String?,
    @SerializedName("redirect_success_url") val redirectSuccessUrl: String?,
    @SerializedName("redirect_error_url") val redirectErrorUrl: String?,
    @SerializedName("payment_currency") val paymentCurrency: String?
)
