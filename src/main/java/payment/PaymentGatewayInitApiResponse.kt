/*
 * Holds the gateway's reply; paymentId is read from payment_id and may be null.
 */
package payment

import com.google.gson.annotations.SerializedName

data class PaymentGatewayInitApiResponse(
    @SerializedName("payment_id")
    val paymentId: String?,
    val code: Int,
    val message: String,
) {
}
