package app.seatmap3

import app.ffp2.LoyaltyTier
import app.pricing.PriceCentsWithCurrency

/**
 * Only layoutType is nullable; maxSeatPrices holds the highest price of each seat category and
 * tiers the loyalty tier of each passenger.
 */
data class SeatMapSegmentInfo(
    val segmentId: SegmentId,
    val flightNumber: String,
    val operatingCarrier: String,
    val marketingCarrier: String,
    val departureDate: String,
    val originAirportIataCode: String,
    val layoutType: String?,
    val destinationAirportIataCode: String,
    val isBusinessClass: Boolean,
    val maxSeatPrices: Map<SeatCategory, PriceCentsWithCurrency?>,
    val tiers: Map<PassengerId, LoyaltyTier>,
)
