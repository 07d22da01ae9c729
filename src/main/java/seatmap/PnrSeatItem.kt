/*
 * Value describing a seat on a leg between an origin and a destination IATA code, where the seat
 * number may be null; equality compares all three fields.
 */
package seatmap

class PnrSeatItem(
        val originIataCode: String,
        val destinationIataCode: String,
        val seatNumber: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PnrSeatItem) return false

        if (originIataCode != other.originIataCode) return false
        if (destinationIataCode != other.destinationIataCode) return false
        if (seatNumber != other.seatNumber) return false

        return true
    }

    /**
     * For a null seatNumber the last term is 0, so the hash is 31 * (31 * hash(origin) +
     * hash(destination)).
     */
    override fun hashCode(): Int {
        var result = originIataCode.hashCode()
        result = 31 * result + destinationIataCode.hashCode()
        result = 31 * result + (seatNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PnrSeatItem(originIataCode=$originIataCode, destinationIataCode=$destinationIataCode, seatNumber=$seatNumber)"
    }
}
