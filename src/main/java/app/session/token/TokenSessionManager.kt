/*
 * Manages the FFP session token. refreshToken blocks the caller, returns true while the stored
 * token passes the expiry check, and otherwise re-authorises with the stored login and password.
 * When credentials are unavailable or authorisation throws, it clears the token, syncs the FFP
 * repository and returns false instead of throwing. The token getter and clearSession read and
 * clear the same stored value.
 */
package app.session.token

import app.auth.cookies.AppPreferences
import app.auth2.TokenExpirationVerifier
import app.authorisation.FfpAuthorisationRepository
import app.ffp.FfpRepository
import app.logging.AppLogger
import kotlinx.coroutines.runBlocking

class TokenSessionManager(
    private val storage: AppPreferences,
    private val expirationVerifier: TokenExpirationVerifier,
    private val authRepository: FfpAuthorisationRepository,
    private val ffpRepository: FfpRepository
) {

    val token: String
        get() = storage.ffpAuthToken

    fun refreshToken(): Boolean = runBlocking {
        // return@runBlocking exits only the coroutine block, so true becomes the method's result
        // without any credentials being read.
        if (hasValidToken()) return@runBlocking true

        val login = try {
            storage.ffpLogin
        } catch (e: IllegalStateException) {
            AppLogger.logError(e)
            ""
        }
        val password = try {
            storage.ffpPassword
        } catch (e: IllegalStateException) {
            AppLogger.logError(e)
            ""
        }

        if (login.isEmpty() || password.isEmpty()) {
            // No stored credentials to log in with: drop the FFP session.
            clearAndSyncFfp()
            return@runBlocking false
        }

        try {
            // This method writes no token itself. True only means that authorise returned without
            // throwing.
            authRepository.authorise(login, password)
            true
        } catch (throwable: Throwable) {
            // Failures are logged and swallowed rather than rethrown, so callers learn of them
            // only through the false result.
            AppLogger.logError(throwable, "Couldn't refresh token")
            clearAndSyncFfp()
            false
        }
    }

    /**
     * Unlike the failure paths in refreshToken, this clears only the token and does not sync the
     * FFP repository.
     */
    fun clearSession() {
        storage.clearFfpAuthToken()
    }

    /**
     * Clears the stored FFP token and then syncs the FFP repository.
     */
    private suspend fun clearAndSyncFfp() {
        storage.clearFfpAuthToken()
        ffpRepository.sync()
    }

    private fun hasValidToken(): Boolean {
        return storage.hasFfpAuthToken() && expirationVerifier.isTokenValid(storage.ffpAuthToken)
    }
}
