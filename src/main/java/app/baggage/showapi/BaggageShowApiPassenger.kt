/*
 * Gson model of one passenger's baggage offer on a segment: an amount with its unit, the
 * passenger's names and name number, the price, and the offer id.
 */
package app.baggage.showapi

import app.price.PriceCentsCurrency
import com.google.gson.annotations.SerializedName

data class BaggageShowApiPassenger(
    val value: Int,
    val unit: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("name_number") val nameNumber: String,
    val price: PriceCentsCurrency,
    @SerializedName("offer_internal_id") val offerInternalId: String,
)
