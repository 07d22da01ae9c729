/*
 * Fetches available destinations for one language by building the request and delegating to the
 * API.
 */
package quatavel.data.remote

import app.destinations2.DestinationsApiRequest
import app.destinations2.DestinationsApiResponseRoot

class DestinationRepository(
    private val b2cApi: DestinationsApi,
) {

    suspend fun fetchDestinations(languageCode: String): DestinationsApiResponseRoot {
        val apiRequest = DestinationsApiRequest.forLanguage(languageCode)
        return b2cApi.fetchAvailableDestinations(apiRequest)
    }
}
