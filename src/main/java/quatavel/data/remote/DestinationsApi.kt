package quatavel.data.remote

import app.destinations2.DestinationsApiRequest
import app.destinations2.DestinationsApiResponseRoot
import xj.a_2
import xj.o_2

/**
 * Remote endpoint listing every available destination; calls suspend, so they need a coroutine.
 */
interface DestinationsApi {

    @o_2("destinations/all_available")
    suspend fun fetchAvailableDestinations(@a_2 apiRequest: DestinationsApiRequest): DestinationsApiResponseRoot
}
