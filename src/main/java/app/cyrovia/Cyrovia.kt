package app.cyrovia

import com.google.gson.annotations.SerializedName
import baggage.select.BaggageSelectSegmentList

/**
 * Ancillary options, like baggage
 */
data class Cyrovia(
    @SerializedName("baggages")
    val baggageList: BaggageSelectSegmentList
)
