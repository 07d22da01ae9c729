/*
 * Request value made of an isUpdate flag and a list of per-segment seat selections. create reads
 * each clicked seat and its passenger once and collects the resulting SeatMapSelectSeat entries
 * under the seat's segment ID. It then copies each segment's flight details from the segments map
 * into a SeatMapSelectSegment.
 */
package seatmap

import kotlinx.collections.immutable.ImmutableMap
import app.seatmap2.ClickedSeat
import app.seatmap2.SeatMapUiSegment
import app.seatmap3.PassengerId
import app.seatmap3.SegmentId

class SeatMapSelectRequest(
        val isUpdate: Boolean,
        val segments: List<SeatMapSelectSegment>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeatMapSelectRequest) return false

        if (isUpdate != other.isUpdate) return false
        if (segments != other.segments) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isUpdate.hashCode()
        result = 31 * result + segments.hashCode()
        return result
    }

    override fun toString(): String {
        return "SeatMapSelectRequest(isUpdate=$isUpdate, segments=$segments)"
    }

    companion object {
        // Groups the selected seats by segment and pairs each group with its segment's flight data.
        fun create(
                segments: Map<SegmentId, SeatMapUiSegment>,
                selectedSeats: ImmutableMap<ClickedSeat, PassengerId>,
                isUpdate: Boolean
        ): SeatMapSelectRequest {
            // Replaced by a new map on every seat. Map plus keeps insertion order, so segments
            // come out in the order in which their first seat appears.
            var seatsForSegment = mapOf<SegmentId, List<SeatMapSelectSeat>>()

            selectedSeats.entries.forEach { (seat, passengerId) ->
                val key = seat.segmentId
                val existing = seatsForSegment[seat.segmentId] ?: emptyList()
                // The seat's price for this particular passenger. It may be null, and a null is
                // passed on as it is.
                val price = seat.prices[passengerId]

                // Example: seats on segment A for P1 and then P2 give A -> [P1's seat, P2's seat],
                // in the iteration order of selectedSeats.
                val updated = existing + SeatMapSelectSeat(passengerId, seat.id, price)
                seatsForSegment = seatsForSegment + (key to updated)
            }

            val result = seatsForSegment.map { (id, seats) ->
                val segment = segments.getValue(id)
                SeatMapSelectSegment(
                        id = id,
                        operatingCarrier = segment.operatingCarrier,
                        marketingCarrier = segment.marketingCarrier,
                        flightNumber = segment.flightNumber,
                        originIataCode = segment.originIataCode,
                        destinationIataCode = segment.destinationIataCode,
                        departureDate = segment.departureDate,
                        seats = seats
                )
            }
            // An empty selectedSeats produces an empty segment list rather than an error.
            return SeatMapSelectRequest(isUpdate, result)
        }
    }
}
