/*
 * Supplies two ready-made strings, not resource ids, for the breakdown rows.
 */
package app.booking.ui

/**
 * Row titles of the price breakdown of a flight change or cancellation.
 */
interface CancelFlightLabels {
    val priceTitle: String
    val feeTitle: String
}
