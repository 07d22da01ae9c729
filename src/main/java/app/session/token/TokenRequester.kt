/*
 * Supplies the MMB access token and renews it on demand. refreshIfNeeded returns true at once
 * while the stored token passes the expiry check. Otherwise it reads the stored PNR and last name,
 * requests a new token with them while blocking the caller, and saves it. It returns false when
 * either value is unavailable and throws IOException when the fetch fails.
 */
package app.session.token

import app.auth.cookies.AppPreferences
import app.auth2.BookingRequestFactory
import app.auth2.TokenExpirationVerifier
import app.auth2.TokenRepository
import app.logging.AppLogger
import java.io.IOException
import kotlinx.coroutines.runBlocking

class TokenRequester(
    private val storage: AppPreferences,
    private val tokenApiService: TokenRepository,
    private val expirationVerifier: TokenExpirationVerifier,
    private val tokenGetRequestProvider: BookingRequestFactory
) {

    fun getAccessToken(): String = storage.mmbAuthToken

    /**
     * refreshIfNeeded skips the network entirely while the stored token is valid, so its cost is
     * paid only on a missing or expired token.
     */
    fun refreshIfNeeded(): Boolean = if (hasValidToken()) true else refreshTokenBlocking()

    private fun hasValidToken(): Boolean {
        return storage.hasMmbAuthToken() && expirationVerifier.isTokenValid(storage.mmbAuthToken)
    }

    private fun refreshTokenBlocking(): Boolean = runBlocking {
        // readClientSecret yields mmbPnr and readClientId yields mmbLastName, and both become
        // the arguments of createMmbRequest.
        val currentLogin = readClientSecret()
        val currentLastName = readClientId()

        // If either value is empty, no request can be built. The method then returns false without
        // throwing and leaves the stored token as it was.
        if (currentLogin.isEmpty() || currentLastName.isEmpty()) {
            false
        } else {
            try {
                requestAndStoreToken(currentLogin, currentLastName)
            } catch (throwable: Throwable) {
                // Because fetch or store failures are rethrown here, a caller of refreshIfNeeded
                // sees true, false or an IOException.
                throw IOException("Couldn't refresh token", throwable)
            }
            true
        }
    }

    private suspend fun requestAndStoreToken(login: String, lastName: String) {
        val request = tokenGetRequestProvider.createMmbRequest(login, lastName)
        val tokenResponse = tokenApiService.fetchToken(request)
        storage.mmbAuthToken = tokenResponse.response.token
    }

    /**
     * A read that throws IllegalStateException is logged and mapped to an empty string, which
     * refreshTokenBlocking treats as missing.
     */
    private fun readClientSecret(): String = try {
        storage.mmbPnr
    } catch (e: IllegalStateException) {
        AppLogger.logError(e)
        ""
    }

    private fun readClientId(): String = try {
        storage.mmbLastName
    } catch (e: IllegalStateException) {
        AppLogger.logError(e)
        ""
    }
}
