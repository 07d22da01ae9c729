/*
 * Retrofit interface that posts the request body and suspends until the parsed response arrives.
 */
package quatavel.data.remote

import app.destinations2.DestinationsApiRequest
import app.destinations2.DestinationsApiResponseRoot
import retrofit2.http.Body
import retrofit2.http.POST

interface DestinationsApi {

    @POST("destinations/all_available")
    suspend fun fetchAvailableDestinations(@Body apiRequest: DestinationsApiRequest): DestinationsApiResponseRoot
}
