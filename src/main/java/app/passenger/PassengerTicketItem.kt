/*
 * Flattens a booking passenger record into a ticket item whose title, names and ticket number may
 * all be null.
 */
package app.passenger

import app.booking.model.MmbPassengerItem
import app.passenger3.PassengerTitleOrGender

data class PassengerTicketItem(
  val title: PassengerTitleOrGender.Title?,
  val firstName: String?,
  val lastName: String?,
  val ticketNumber: String?) {

  companion object {

    /**
     * Names come from the nested passengerInfoItem, while title and ticket number are read
     * directly off the passenger item.
     */
    fun toPassengerTicketItem(mmbPassengerItem: MmbPassengerItem) = PassengerTicketItem(
      title = mmbPassengerItem.passengerTitle,
      firstName = mmbPassengerItem.passengerInfoItem.firstName,
      lastName = mmbPassengerItem.passengerInfoItem.lastName,
      ticketNumber = mmbPassengerItem.ticketNumber
    )
  }
}
