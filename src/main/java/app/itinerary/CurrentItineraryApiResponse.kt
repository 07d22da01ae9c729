/*
 * Wraps the current itinerary's segment list, kept private and untyped.
 */
package app.itinerary

data class CurrentItineraryApiResponse(
    private val solutionSegmentCurrents: List<Any?>,
)
