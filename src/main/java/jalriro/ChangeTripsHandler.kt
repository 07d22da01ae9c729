/*
 * Reprices a cart built from flight segments. Each segment is converted into an available-flight
 * request item, the list is wrapped in a CartSnapshot, and the cart repository returns the
 * repriced available flights.
 */
package jalriro

import app.booking.model.FlightSegmentItem
import app.launcher.UseCase
import flight.item.CartSnapshot
import flight.item.SyvovioAvailableFlightRequestItem
import flight.item.SyvovioAvailableFlightsItem
import repricing.CartSyvovio

public class ChangeTripsHandler(private val repository: CartSyvovio) : UseCase<Any, Any?>() {

    override suspend fun execute(input: Any): Any? {
        // Only the List type is checked here, so an element of the wrong type fails only when it
        // is mapped.
        return changeTrips(input as List<FlightSegmentItem>)

    }

    public suspend fun changeTrips(segments: List<FlightSegmentItem>): SyvovioAvailableFlightsItem {
        val model = CartSnapshot(
            tripList = segments.map { SyvovioAvailableFlightRequestItem.fromDomainItem(it) })
        return repository.reprice(model)
    }
}
