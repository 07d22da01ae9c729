/*
 * Converts one API segment into its seat rows plus a summary of the segment. Rows are built first,
 * tagged with the segment's number. Their seats then give a price per seat category, and the fare
 * qualifiers give a loyalty tier per passenger. Both maps go into the segment info along with
 * flight details copied from the API.
 */
package app.seatmap3

import app.ffp2.LoyaltyTier
import app.seatmap.SeatMapShowApiSegmentItem

class SeatMapShowSegment internal constructor(
    val rows: List<SeatMapShowSeatItems>,
    val seatMapSegmentInfo: SeatMapSegmentInfo,
) {
    companion object SeatMapShowSegmentFactory {
        /**
         * Reads segmentInfo once and uses its number both to tag every row's items and as the
         * SegmentId of the result.
         */
        fun fromApi(apiSegmentItem: SeatMapShowApiSegmentItem): SeatMapShowSegment {
            val segmentInfo = apiSegmentItem.segmentInfo
            val rows =
                apiSegmentItem.rows.map {
                    SeatMapShowSeatItems.fromApi(
                        apiSegmentItems = it,
                        segmentId = segmentInfo.number,
                    )
                }

            // Only Seat items feed the price map below; aisles and other item kinds are ignored.
            // For one category with seat prices {500, 800}, {0} and none, the seats give 800, 0
            // and nothing; 0 is dropped, so the category maps to 800. A category with no positive
            // price stays in the map with a null value.
            val seats = rows.flatMap { it.items }.filterIsInstance<SeatMapItem.Seat>()

            // Per category: the highest positive price among each seat's most expensive price
            val segmentMinimalSeatPriceCentMap =
                seats.groupBy { seat -> seat.category }
                    .mapValues { (_, seats) ->
                        seats
                            .mapNotNull { seat ->
                                seat.prices.maxByOrNull { (_, price) -> price.cents }?.value
                            }
                            .filter { priceCents -> priceCents.cents > 0 }
                            .maxByOrNull { priceCents -> priceCents.cents }
                    }

            // Keyed by passenger name number; if two qualifiers share a number, the later one's
            // tier is kept.
            val flightQualifiers =
                apiSegmentItem.fareApiQualifiers
                    .associate { apiQualifier ->
                        PassengerId(apiQualifier.nameNumber) to LoyaltyTier.fromLabel(apiQualifier.tier)
                    }

            // The business-class flag is a case-insensitive match on the cabin class name; any
            // other name gives false.
            return SeatMapShowSegment(
                rows = rows,
                seatMapSegmentInfo =
                    SeatMapSegmentInfo(
                        segmentId = SegmentId(segmentInfo.number),
                        flightNumber = segmentInfo.flightNumber,
                        operatingCarrier = segmentInfo.operatingCarrier,
                        marketingCarrier = segmentInfo.marketingCarrier,
                        departureDate = segmentInfo.departureDate,
                        originAirportIataCode = segmentInfo.origin,
                        layoutType = segmentInfo.layoutType,
                        destinationAirportIataCode = segmentInfo.destination,
                        isBusinessClass =
                            segmentInfo.cabinClassName.uppercase() == "BUSINESS",
                        maxSeatPrices = segmentMinimalSeatPriceCentMap,
                        tiers = flightQualifiers,
                    ),
            )
        }
    }

    /**
     * Two segments are equal when their rows, in order, and their segment info are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeatMapShowSegment) return false

        if (this.rows != other.rows) return false
        if (this.seatMapSegmentInfo != other.seatMapSegmentInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rows.hashCode()
        result = 31 * result + seatMapSegmentInfo.hashCode()
        return result
    }

    override fun toString(): String =
        "SeatMapShowSegment(rows=$rows, seatMapSegmentInfo=$seatMapSegmentInfo)"
}
