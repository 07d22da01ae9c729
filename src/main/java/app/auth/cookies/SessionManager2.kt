/*
 * Refreshes the stored log ID and destinations on the injected I/O context: DestinationLoader
 * drives the load, and the lambda passed to it calls DestinationRepository.
 */
package app.auth.cookies

import app.airport.DestinationLoader
import kotlinx.coroutines.withContext
import quatavel.data.remote.DestinationRepository
import kotlin.coroutines.CoroutineContext

class SessionManager2(
    private val apiService: DestinationRepository,
    private val updater: DestinationLoader,
    private var sessionStorage: SessionStorage,
    private val ioCoroutineContext: CoroutineContext,
) {

    suspend fun refreshSession() {
        withContext(ioCoroutineContext) {
            // Reset the log ID until the server hands out a new one
            sessionStorage.logId = "No log ID"
            updater.loadAndStoreDestinations { logId ->
                val response = apiService.fetchDestinations(logId)
                // Stores the log ID from each response, and SessionStorage logs every write.
                sessionStorage.logId = response.logId
                response.destinations
            }
        }
    }
}
