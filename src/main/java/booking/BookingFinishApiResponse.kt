package booking

import com.google.gson.annotations.SerializedName

/**
 * The booking's PNR once finished, or the payment id and a URL to open when the payment needs a
 * further step. Any of them may be absent.
 */
data class BookingFinishApiResponse(
    val pnr: String?,
    @SerializedName("payment_id")
    val paymentId: String?,
    val url: String?,
)
