/*
 * Describes how to reach a booking screen: directly, for one passenger chosen by id, or with a
 * list of passengers to choose from.
 */
package app.booking.model

sealed interface PassengerSelection {
    class TargetSelection(val target: BookingScreen) : PassengerSelection
    class SinglePassengerSelection(val target: BookingScreen, val selectedPassengerId: String) : PassengerSelection
    class MultiPassengerSelection(val target: BookingScreen, val selectablePassengers: List<MmbPassengerItem>) : PassengerSelection
}
