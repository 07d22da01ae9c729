/*
 * Maps a passenger number to that passenger's ticket number, which may be null.
 */
package app.booking.model2

import com.google.gson.annotations.SerializedName

data class TicketsInfo(
    @SerializedName("passenger_number") val passengerNumber: String,
    @SerializedName("ticket_number") val ticketNumber: String?
)
