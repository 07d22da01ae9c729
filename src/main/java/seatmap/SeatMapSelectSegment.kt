/*
 * Value holding one flight segment's ID, its flight details and the seats chosen on it.
 * SeatMapSelectRequest.create copies the flight details from the matching SeatMapUiSegment and
 * supplies the seats gathered for that segment ID. Equality and hashing cover every field,
 * including the seats list.
 */
package seatmap

import app.seatmap3.SegmentId

class SeatMapSelectSegment(
        val id: SegmentId,
        val operatingCarrier: String,
        val marketingCarrier: String,
        val flightNumber: String,
        val originIataCode: String,
        val destinationIataCode: String,
        val departureDate: String,
        val seats: List<SeatMapSelectSeat>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeatMapSelectSegment) return false

        if (id != other.id) return false
        if (operatingCarrier != other.operatingCarrier) return false
        if (marketingCarrier != other.marketingCarrier) return false
        if (flightNumber != other.flightNumber) return false
        if (originIataCode != other.originIataCode) return false
        if (destinationIataCode != other.destinationIataCode) return false
        if (departureDate != other.departureDate) return false
        // Seats are compared element by element and in order. Their order comes from the iteration
        // order of the selected seats in create, so reordering them makes two segments unequal.
        if (seats != other.seats) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + operatingCarrier.hashCode()
        result = 31 * result + marketingCarrier.hashCode()
        result = 31 * result + flightNumber.hashCode()
        result = 31 * result + originIataCode.hashCode()
        result = 31 * result + destinationIataCode.hashCode()
        result = 31 * result + departureDate.hashCode()
        // All eight fields feed the hash in the same way equals compares them, so equal segments
        // always produce equal hashes.
        result = 31 * result + seats.hashCode()
        return result
    }

    override fun toString(): String {
        return "SeatMapSelectSegment(id=$id, operatingCarrier=$operatingCarrier, marketingCarrier=$marketingCarrier, flightNumber=$flightNumber, originIataCode=$originIataCode, destinationIataCode=$destinationIataCode, departureDate=$departureDate, seats=$seats)"
    }
}
