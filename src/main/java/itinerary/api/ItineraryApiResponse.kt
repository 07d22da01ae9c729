/*
 * Pairs a pnr string with its segment list, nested in the response root.
 */
package itinerary.api

data class ItineraryApiResponse(
    val pnr: String,
    val segments: List<ItineraryApiSegment>
)
