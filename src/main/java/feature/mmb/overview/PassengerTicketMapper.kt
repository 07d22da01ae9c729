/*
 * Maps an MmbPassengerItem into the PassengerTicketUiItem of a ticket row.
 */
package feature.mmb.overview

import app.booking.model.MmbPassengerItem
import app.ui.passenger.PassengerTicketUiItem

class PassengerTicketMapper {

    /**
     * The full name is the first and last name; a passenger without a ticket number shows an empty
     * number.
     */
    fun map(passenger: MmbPassengerItem): PassengerTicketUiItem {
        val passengerInfo = passenger.passengerInfoItem
        // A first name A and a last name B give "A B": the two are joined by a single space, with
        // no trimming.
        return PassengerTicketUiItem(
            fullName = "${passengerInfo.firstName} ${passengerInfo.lastName}",
            lastName = passengerInfo.lastName,
            ticketNumber = passenger.ticketNumber.orEmpty()
        )
    }
}
