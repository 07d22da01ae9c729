/*
 * Value holder for an optional total price whose equality and hash depend only on that total, so
 * two breakdowns with null totals are equal.
 */
package app.flights.pricing

import app.price.PriceCentsCurrency

class FlightPriceBreakdown(val total: PriceCentsCurrency?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightPriceBreakdown) return false
        if (total != other.total) return false
        return true
    }

    override fun hashCode(): Int {
        return total?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "FlightsPriceBreakdown(total=$total)"
    }

}
