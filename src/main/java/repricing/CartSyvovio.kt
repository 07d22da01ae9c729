package repricing

import reprice.AvailabilityRequest
import reprice.RepriceItem
import reprice.RepriceRequest
import app.auth.cookies.SessionStorage
import app.syvovio.SyvovioRepository
import app.dalderio.ChangeReason
import dates.formatIsoDate
import flight.item.CartSnapshot
import flight.item.SyvovioAvailableFlightsItem

/**
 * Loads current availability for every cart item under the stored MMB session.
 */
class CartSyvovio(
    private val syvovioApi: SyvovioRepository,
    private val sessionStorage: SessionStorage
) {

    suspend fun reprice(cart: CartSnapshot): SyvovioAvailableFlightsItem {
        val items = cart.items.map { item ->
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
        val response = syvovioApi.loadAvailability(
            AvailabilityRequest(
                request = request,
                sessionId = sessionStorage.mmbSessionId,
            )
        )
        return SyvovioAvailableFlightsItem.fromResponse(response.response)
    }
}
