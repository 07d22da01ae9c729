/*
 * Value linking a passenger to a seat and an optional price. SeatMapSelectRequest.create builds
 * one of these for each selected seat, and equality compares all three fields.
 */
package seatmap

import app.pricing.PriceCentsWithCurrency
import app.seatmap3.PassengerId
import app.seatmap3.SeatId

class SeatMapSelectSeat(
        val passengerId: PassengerId,
        val seatId: SeatId,
        val price: PriceCentsWithCurrency?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeatMapSelectSeat) return false

        if (passengerId != other.passengerId) return false
        if (seatId != other.seatId) return false
        if (price != other.price) return false

        return true
    }

    /**
     * A null price contributes 0, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        var result = passengerId.hashCode()
        result = 31 * result + seatId.hashCode()
        result = 31 * result + (price?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SeatMapSelectSeat(passengerId=$passengerId, seatId=$seatId, price=$price)"
    }
}
