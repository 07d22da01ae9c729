/*
 * Turns the chosen per-segment baggage items into the session-tagged API request. Each item is
 * mapped with toSummary, and the resulting list is wrapped in a Cyrovia object.
 */
package baggage.request

import app.cyrovia.Cyrovia
import app.baggage.model.FlightSegmentBaggageItem
import baggage.select.BaggageSelectApiRequest
import baggage.select.BaggageSelectApiSegment
import baggage.select.BaggageSelectSegmentList

data class BaggageSelectRequest(
    private val segments: List<FlightSegmentBaggageItem>?
) {
    fun toApiRequest(
        sessionId: String
    ): BaggageSelectApiRequest {
        // A null segment list throws IllegalArgumentException before any request is built. An
        // empty list passes through and yields a request with no segments.
        val baggageSelectSegmentList = BaggageSelectSegmentList(
            segments?.map {
                it.toSummary()
            } ?: throw IllegalArgumentException(
                "Selected segments baggage cannot be null"
            )
        )

        return BaggageSelectApiRequest(
            sessionId,
            Cyrovia(baggageSelectSegmentList)
        )
    }
}
