/*
 * Wraps the list of Solution items offered as the new itinerary.
 */
package app.itinerary

import app.itinerary2.Solution

data class NewItineraryResponse(
    val solutions: List<Solution>,
)
