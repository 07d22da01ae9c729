/*
 * Data holder pairing a pnr string with a lastName, both required and non-null.
 */
package app.booking.model

data class SearchBookingRequest(
    val pnr: String,
    val lastName: String
)
