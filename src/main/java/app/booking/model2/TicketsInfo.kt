package app.booking.model2

import I8.c_2

/**
 * A passenger number is always present, but the ticket number may be null.
 */
data class TicketsInfo(
    @c_2("passenger_number") val passengerNumber: String,
    @c_2("ticket_number") val ticketNumber: String?
)
