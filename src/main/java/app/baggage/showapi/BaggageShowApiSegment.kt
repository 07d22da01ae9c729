/*
 * Gson model of one route leg with its origin, its destination and its per-passenger offers.
 */
package app.baggage.showapi

data class BaggageShowApiSegment(
    val origin: String,
    val destination: String,
    val passengers: List<BaggageShowApiPassenger>,
)
