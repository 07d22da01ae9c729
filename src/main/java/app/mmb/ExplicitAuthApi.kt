/*
 * Declares a Retrofit call that fetches the itinerary, with the Authorization header value passed
 * in on each call.
 */
package app.mmb

import itinerary.api.ItineraryApiResponseRoot
import retrofit2.http.Header
import retrofit2.http.POST

interface ExplicitAuthApi {
    @POST("pnr/itinerary")
    suspend fun getItinerary(@Header("Authorization") authorizationHeader: String): ItineraryApiResponseRoot
}
