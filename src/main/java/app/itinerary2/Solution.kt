/*
 * Groups a list of NewItinerarySegment values with their SegmentSolutionPrices, a mesh string and
 * a type.
 */
package app.itinerary2

import pricing.breakdown.SegmentSolutionPrices

data class Solution(
    val mesh: String,
    val prices: SegmentSolutionPrices,
    val segments: List<NewItinerarySegment>,
    val type: String
)
