/*
 * Holds a passenger's names and ticket number for display.
 */
package app.ui.passenger

data class PassengerTicketUiItem(val fullName: String, val lastName: String?, val ticketNumber: String)
