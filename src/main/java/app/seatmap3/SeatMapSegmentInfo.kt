package app.seatmap3

/**
 * Only layoutType is nullable; the price and tier maps are untyped.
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
    val maxSeatPrices: Map<*, *>,
    val tiers: Map<*, *>,
)
