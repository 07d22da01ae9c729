package app.booking.model

/**
 * What the user may do with a booking: pay for it, and add or change seats.
 */
data class BookingSummary(
    val canSelectSeats: Boolean,
    val isPaymentAvailable: Boolean,
    val canChangeSeats: Boolean,
)
