/*
 * Fetches the itinerary, sending the given token as a Bearer authorization, and returns only the
 * response field.
 */
package app.mmb

class ItineraryRepository(private val explicitlyAuthenticatedMmbApi: ExplicitAuthApi) {
    suspend fun fetchItinerary(authorization: String) =
        explicitlyAuthenticatedMmbApi.getItinerary("Bearer $authorization").response
}
