/*
 * Value holding a list of passenger seat groups plus two flags that say whether seats can be added
 * and whether they can be changed.
 */
package seatmap

class PnrSeats(
        val passengers: List<PassengerSeatGroup>,
        val canAddSeats: Boolean,
        val canChangeSeats: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PnrSeats) return false

        // List equality is element by element and depends on order, so the same groups in a
        // different order make two PnrSeats unequal.
        if (passengers != other.passengers) return false
        if (canAddSeats != other.canAddSeats) return false
        if (canChangeSeats != other.canChangeSeats) return false

        return true
    }

    override fun hashCode(): Int {
        var result = passengers.hashCode()
        result = 31 * result + canAddSeats.hashCode()
        result = 31 * result + canChangeSeats.hashCode()
        return result
    }

    override fun toString(): String {
        return "PnrSeats(passengers=$passengers, canAddSeats=$canAddSeats, canChangeSeats=$canChangeSeats)"
    }
}
