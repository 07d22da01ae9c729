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

    fun getAccessToken(): String = storage.mmbAuthToken2

    /**
     * Returns false when either stored value is empty or unreadable; a failed request throws
     * IOException instead.
     */
    fun refreshIfNeeded(): Boolean = if (isTokenExpiring()) true else refreshTokenBlocking()

    private fun isTokenExpiring(): Boolean {
        return storage.hasMmbAuthToken() && expirationVerifier.isExpired(storage.mmbAuthToken2)
    }

    private fun refreshTokenBlocking(): Boolean = runBlocking {
        // readClientSecret yields mmbPnr2 and readClientId yields mmbLastName2, and both become
        // the arguments of createMmbRequest.
        val currentLogin = readClientSecret()
        val currentLastName = readClientId()

        if (currentLogin.isEmpty() || currentLastName.isEmpty()) {
            false
        } else {
            try {
                requestAndStoreToken(currentLogin, currentLastName)
            } catch (throwable: Throwable) {
                throw IOException("Couldn't refresh token", throwable)
            }
            true
        }
    }

    private suspend fun requestAndStoreToken(login: String, lastName: String) {
        val request = tokenGetRequestProvider.createMmbRequest(login, lastName)
        val tokenResponse = tokenApiService.fetchToken(request)
        // Stored only after fetchToken returns, so a failed request keeps the previous token.
        storage.setMmbAuthToken(tokenResponse.responseAlias.token)
    }

    /**
     * IllegalStateException is logged and mapped to an empty string, which makes the refresh
     * return false.
     */
    private fun readClientSecret(): String = try {
        storage.mmbPnr2
    } catch (e: IllegalStateException) {
        AppLogger.logError(e)
        ""
    }

    private fun readClientId(): String = try {
        storage.mmbLastName2
    } catch (e: IllegalStateException) {
        AppLogger.logError(e)
        ""
    }
}
