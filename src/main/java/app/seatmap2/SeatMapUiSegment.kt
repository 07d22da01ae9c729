/*
 * Turns one seat-map segment from the seat-map domain model into the immutable UI model that the
 * seat-map screen shows. Everything is built in create: route, carrier, flight and class details
 * are copied from the segment info, seat items are built from the rows together with this
 * segment's earlier selections, and legend prices come from the per-category maximum prices.
 */
package app.seatmap2

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap
import app.ffp2.LoyaltyTier
import app.seatmap3.PassengerId
import app.seatmap3.SeatCategory
import app.seatmap3.SeatMapShowSegment
import app.seatmap3.SegmentId
import app.seatmap3.SelectedSeatItem

/**
 * Each value here is read straight from a SeatMapShowSegment except the two airport names, which
 * the caller passes into create.
 */
data class SeatMapUiSegment(
    val id: SegmentId,
    val originIataCode: String,
    val originAirportName: String,
    val destinationIataCode: String,
    val destinationAirportName: String,
    val operatingCarrier: String,
    val marketingCarrier: String,
    val flightNumber: String,
    val departureDate: String,
    val isBusinessClass: Boolean,
    val seatMapItems: SeatMapUiItems,
    val legendSeatPrices: LegendSeatPrices,
    val layoutType: String?,
    val tiers: ImmutableMap<PassengerId, LoyaltyTier>,
) {
    companion object {
        /**
         * Airport names come from the caller; codes, carriers, flight number, date, layout type
         * and tiers come from segment.seatMapSegmentInfo.
         */
        fun create(
            originAirportName: String,
            destinationAirportName: String,
            segment: SeatMapShowSegment,
            previouslySelectedSeats: List<SelectedSeatItem>,
        ): SeatMapUiSegment {
            val segmentInfo = segment.seatMapSegmentInfo
            val segmentId = segmentInfo.segmentId
            val originIataCode = segmentInfo.originAirportIataCode
            val destinationIataCode = segmentInfo.destinationAirportIataCode
            val isBusinessClass = segmentInfo.isBusinessClass
            val rows = segment.rows
            // The earlier selections may cover other segments, so only items whose segmentId
            // equals this segment's id reach SeatMapUiItems; without the filter, seats picked on
            // another flight would be marked here.
            val filteredPreSelectedSeats = previouslySelectedSeats.filter { selectedSeatItem ->
                selectedSeatItem.segmentId == segmentInfo.segmentId
            }
            val seatMapItems = SeatMapUiItems.create(rows, filteredPreSelectedSeats)

            // The legend shows the highest price found in each of the three categories, taken by
            // category key from maxSeatPrices.
            val legendSeatPrices = LegendSeatPrices(
                standard = segmentInfo.maxSeatPrices[SeatCategory.Standard],
                preferred = segmentInfo.maxSeatPrices[SeatCategory.Preferred],
                extraLegroom = segmentInfo.maxSeatPrices[SeatCategory.ExtraLegroom],
            )

            // Tiers are converted with toImmutableMap to match the ImmutableMap field type.
            return SeatMapUiSegment(
                id = segmentId,
                originIataCode = originIataCode,
                originAirportName = originAirportName,
                destinationIataCode = destinationIataCode,
                destinationAirportName = destinationAirportName,
                operatingCarrier = segmentInfo.operatingCarrier,
                marketingCarrier = segmentInfo.marketingCarrier,
                flightNumber = segmentInfo.flightNumber,
                departureDate = segmentInfo.departureDate,
                isBusinessClass = isBusinessClass,
                seatMapItems = seatMapItems,
                legendSeatPrices = legendSeatPrices,
                layoutType = segmentInfo.layoutType,
                tiers = segmentInfo.tiers.toImmutableMap(),
            )
        }
    }
}
