/*
 * Signs a user in against the FFP token endpoint and keeps the result. authorise builds the
 * request through the factory and fetches a log ID and token pair. It stores the token and
 * credentials in persistent preferences and the log ID in session storage. refreshToken repeats
 * the fetch only for the login already stored, and clearSession wipes credentials, token, the
 * biometric flag and auth cookies.
 */
package app.authorisation

import app.auth.cookies.AppPreferences
import app.auth.cookies.SessionStorage
import app.auth.cookies.WebViewDataStore
import app.auth2.AuthorisationService
import app.auth2.BookingRequestFactory
import app.auth2.TokenRepository

class FfpAuthorisationRepository(
    private val ffpApiAuthorisationService: TokenRepository,
    private val persistentStorage: AppPreferences,
    private val sessionStorage: SessionStorage,
    private val tokenGetRequestProvider: BookingRequestFactory,
    private val webViewDataStore: WebViewDataStore
) : AuthorisationService {

    override suspend fun authorise(username: String, password: String) {
        // Reset before the request, so if fetchToken throws, the session keeps this placeholder
        // instead of an earlier log ID.
        sessionStorage.logId = "No log ID"

        val tokenRequest = tokenGetRequestProvider.createFfpRequest(username, password)

        val (logId, token) = ffpApiAuthorisationService.fetchToken(tokenRequest)

        persistentStorage.ffpAuthToken = token.token

        sessionStorage.logId = logId
        persistentStorage.ffpLogin = username
        persistentStorage.ffpPassword = password
    }

    suspend fun refreshToken(username: String, password: String): Boolean {
        // A match needs a stored login equal to username; the password is not compared but
        // overwritten below, and a mismatch returns false with no request made.
        val doesCredentialsMatch = with(persistentStorage) {
            if (!hasFfpLogin()) return@with false
            ffpLogin == username
        }
        if (!doesCredentialsMatch) return false

        val tokenRequest = tokenGetRequestProvider.createFfpRequest(username, password)

        val refreshedToken = ffpApiAuthorisationService.fetchToken(tokenRequest)
        val (logId, token) = refreshedToken

        persistentStorage.ffpAuthToken = token.token

        sessionStorage.logId = logId
        // Only the password is rewritten, because the stored login already equals username.
        persistentStorage.ffpPassword = password
        return true
    }

    suspend fun clearSession() {
        persistentStorage.isBiometricEnabled = null
        persistentStorage.clearFfpCredentials()
        persistentStorage.clearFfpAuthToken()
        webViewDataStore.clearAuthCookies()
    }
}
