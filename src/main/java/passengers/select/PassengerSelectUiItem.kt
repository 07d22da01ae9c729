/*
 * Maps a booking's passenger info to a picker row, keeping passengerId as the row id.
 */
package passengers.select

import app.booking.passengers.PassengerInfoItem

/**
 * One row of the passenger picker: the passenger id the tap reports, and the name shown.
 */
data class PassengerSelectUiItem(
    val id: String,
    val label: String
) {

    companion object {
        /**
         * The label is first and last name joined by one space.
         */
        fun fromPassengerInfo(passengerInfoItem: PassengerInfoItem) = PassengerSelectUiItem(
            id = passengerInfoItem.passengerId,
            label = "${passengerInfoItem.firstName} ${passengerInfoItem.lastName}"
        )
    }
}
