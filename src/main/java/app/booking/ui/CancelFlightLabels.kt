package app.booking.ui

/**
 * Titles of the price breakdown rows of a changed or cancelled flight.
 */
interface CancelFlightLabels {
    val priceTitle: String
    val feeTitle: String
}
