/*
 * Seat change and add flags, both nullable, so an absent key stays null instead of false.
 */
package app.booking.model2

import com.google.gson.annotations.SerializedName

data class SeatsSettings(
    @SerializedName("can_change_seats") val canChangeSeats: Boolean?,
    @SerializedName("can_add_seats") val canAddSeats: Boolean?
)
