package app.booking.model2

import I8.c_2

/**
 * Both flags may be null, so handle null separately before reading either one as false.
 */
data class SeatsSettings(
    @c_2("can_change_seats") val canChangeSeats: Boolean?,
    @c_2("can_add_seats") val canAddSeats: Boolean?
)
