/*
 * Submits a cancellation to the Syvovio API, building the request from the session id held in
 * session storage.
 */
package app.dalderio

import app.auth.cookies.SessionStorage
import app.repricerapi.CancelSubmitRequest

class SyvovioRepository(
    private val syvovioApiService: SyvovioApi,
    private val sessionStorage: SessionStorage
) {
    suspend fun sendSyvovioRequest() {
        val requestBody =
            CancelSubmitRequest(syvovioSessionId = sessionStorage.syvovioSessionId)
        syvovioApiService.submitCancellation(requestBody)
    }
}
