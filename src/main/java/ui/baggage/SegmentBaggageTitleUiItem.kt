/*
 * Immutable header row naming a flight segment by its origin and destination IATA codes.
 */
package ui.baggage

data class SegmentBaggageTitleUiItem(
    val originAirportIataCode: String,
    val destinationAirportIataCode: String,
    override val uid: Long,
) : BaggageUiItem(uid)
