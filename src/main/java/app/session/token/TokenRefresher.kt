/*
 * Keeps a usable auth token in preferences. When no token is stored, or the stored one fails the
 * expiry check, it builds a B2C request, fetches a new token while blocking the calling thread,
 * and writes it back.
 */
package app.session.token

import app.auth.cookies.AppPreferences
import app.auth2.BookingRequestFactory
import app.auth2.TokenExpirationVerifier
import app.auth2.TokenRepository
import java.io.IOException
import kotlinx.coroutines.runBlocking

class TokenRefresher(
    private val storage: AppPreferences,
    private val tokenApiService: TokenRepository,
    private val expirationVerifier: TokenExpirationVerifier,
    private val tokenGetRequestProvider: BookingRequestFactory
) {

    fun refreshTokenIfExpired() {
        runBlocking {
            if (!(storage.hasAuthToken() && expirationVerifier.isTokenValid(storage.authToken))) {
                val tokenGetRequest = tokenGetRequestProvider.createB2cRequest()

                val token = try {
                    tokenApiService.fetchToken(tokenGetRequest)
                } catch (throwable: Throwable) {
                    // Any failure, cancellation included, surfaces as IOException with the
                    // original as its cause, and the stored token stays unchanged.
                    throw IOException("Couldn't refresh token", throwable)
                }

                storage.authToken = token.response.token
            }
        }
    }
}
