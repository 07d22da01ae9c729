/*
 * Payment id and redirect URL that Gson reads from the APM init response body.
 */
package payment.apm

import com.google.gson.annotations.SerializedName

data class ApmBookingInitApiResponse(
    @SerializedName("payment_id") val paymentId: String,
    @SerializedName("redirect_url") val redirectUrl: String
)
