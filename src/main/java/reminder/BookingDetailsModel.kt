package reminder

import java.time.LocalDateTime

/**
 * One booked flight as the departure reminder needs it: when it leaves (epoch millis and the
 * local date-time at the origin), from where, which flight, and the booking's PNR and last name.
 */
data class BookingDetailsModel(
    val departureTimestamp: Long,
    val departureDateTime: LocalDateTime,
    val originIataCode: String,
    val flightNumber: String,
    val pnr: String,
    val lastName: String,
)
