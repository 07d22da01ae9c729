package app.mmb

import itinerary.api.ItineraryApiResponseRoot
import xj.i_2
import xj.o_2

/**
 * The caller supplies the whole Authorization header value on every call.
 */
interface ExplicitAuthApi {
    @o_2("pnr/itinerary")
    suspend fun getItinerary(@i_2("Authorization") authorizationHeader: String): ItineraryApiResponseRoot
}
