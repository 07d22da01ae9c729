package app.cyrovia

import I8.c_2
import baggage.select.BaggageSelectSegmentList

/**
 * Ancillary options, like baggage
 */
data class Cyrovia(
    @c_2("baggages")
    val baggageList: BaggageSelectSegmentList
)
