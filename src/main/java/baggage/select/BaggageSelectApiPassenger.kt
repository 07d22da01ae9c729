/*
 * Holds one passenger's baggage choice; Gson writes offerInternalId and nameNumber under
 * snake_case keys.
 */
package baggage.select

import com.google.gson.annotations.SerializedName

data class BaggageSelectApiPassenger(
    @SerializedName(value = "offer_internal_id")
    private val offerInternalId: String,
    @SerializedName(value = "name_number")
    private val nameNumber: String,
    private val value: Int,
    private val unit: String
)
