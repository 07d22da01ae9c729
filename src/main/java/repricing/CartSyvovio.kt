/*
 * Reprices a cart by turning each trip in the snapshot into a reprice item. The items are sent
 * with a change reason and the stored session id to the availability endpoint, and the reply is
 * mapped to a flights item.
 */
package repricing

import reprice.AvailabilityRequest
import reprice.RepriceItem
import reprice.RepriceRequest
import app.auth.cookies.SessionStorage
import app.dalderio.SyvovioApi
import app.dalderio.ChangeReason
import app.di2.formatIsoDate
import flight.item.CartSnapshot
import flight.item.SyvovioAvailableFlightsItem

class CartSyvovio(
    private val syvovioApi: SyvovioApi,
    private val sessionStorage: SessionStorage
) {

    suspend fun reprice(cart: CartSnapshot): SyvovioAvailableFlightsItem {
        // Keeps the trip order and sends departure dates as ISO date strings.
        val items = cart.tripList.map { item ->
            RepriceItem(
                itemId = item.id,
                cabinClass = item.cabinClass,
                originAirportIataCode = item.originAirportIataCode,
                destinationAirportIataCode = item.destinationAirportIataCode,
                flightDepartureDate = item.departureDate.formatIsoDate(),
            )
        }
        val request = RepriceRequest(
            repricingItems = items,
            changeReason = ChangeReason.Change.code,
        )
        // Reads the session id from storage at call time, so it must be set before this runs.
        val response = syvovioApi.loadAvailability(
            AvailabilityRequest(
                request = request,
                sessionId = sessionStorage.mmbSessionId,
            )
        )
        return SyvovioAvailableFlightsItem.fromApi(response.response)
    }
}
