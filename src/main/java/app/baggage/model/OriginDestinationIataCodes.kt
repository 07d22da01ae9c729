/*
 * Pairs an origin and a destination airport code, either of which may be null.
 */
package app.baggage.model

data class OriginDestinationIataCodes(
    val originAirportIataCode: String?,
    val destinationAirportIataCode: String?
)
