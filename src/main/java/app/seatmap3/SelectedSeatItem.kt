/*
 * Records which seat a passenger has chosen on a segment, built only from a booking Seat through
 * the factory, and compared, hashed and printed by its three ids.
 */
package app.seatmap3

import app.booking.model2.Seat

/**
 * The private constructor leaves fromApi as the only way to build an instance.
 */
class SelectedSeatItem private constructor(
    val segmentId: SegmentId,
    val passengerId: PassengerId,
    val seatId: SeatId,
) {
    companion object SelectedSeatItemFactory {
        /**
         * The segment number becomes an Int so its SegmentId matches the one SeatMapShowSegment
         * builds from its segment number.
         */
        fun fromApi(seatMapShowApiSelectedSeat: Seat): SelectedSeatItem {
            return SelectedSeatItem(
                segmentId = SegmentId(seatMapShowApiSelectedSeat.segmentNumber.toInt()),
                passengerId = PassengerId(seatMapShowApiSelectedSeat.nameNumber),
                seatId = SeatId(seatMapShowApiSelectedSeat.number),
            )
        }
    }

    /**
     * Equal only when segment, passenger and seat all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedSeatItem) return false

        if (this.segmentId != other.segmentId) return false
        if (this.passengerId != other.passengerId) return false
        if (this.seatId != other.seatId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.segmentId.hashCode()
        result = 31 * result + this.passengerId.hashCode()
        result = 31 * result + this.seatId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectedSeatItem(segmentId=${this.segmentId}, passengerId=${this.passengerId}, seatId=${this.seatId})"
    }
}
