/*
 * Gson wrapper whose baggage block, read from the baggages key, may be null.
 */
package app.baggage.showapi

import com.google.gson.annotations.SerializedName

data class BaggageShowApiResponse(
    @SerializedName("baggages") val baggage: BaggageShowApiBaggage?
)
