/*
 * Booking init response fields that Gson reads, wrapped by BookingInitApiResponseRoot.
 */
package payment.apm

import com.google.gson.annotations.SerializedName

data class BookingInitApiResponse (
    val hmac: String?,
    @SerializedName("payment_id") val paymentId: String?,
    @SerializedName("enrollment_form_url") val enrollmentFormUrl: String
)
