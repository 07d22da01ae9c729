package app.session.token

import app.auth.cookies.AppPreferences
import app.auth2.AuthenticationRepository
import app.auth2.TokenExpirationVerifier
import app.ffp.FfpRepository
import app.logging.AppLogger
import kotlinx.coroutines.runBlocking

class TokenSessionManager(
    private val storage: AppPreferences,
    private val expirationVerifier: TokenExpirationVerifier,
    private val authRepository: AuthenticationRepository,
    private val ffpRepository: FfpRepository
) {

    val token: String
        get() = storage.ffpAuthToken2

    /**
     * Blocks the calling thread until login and sync finish. Returns true from the early check or
     * after a successful login, and false once the FFP session has been cleared.
     */
    fun refreshToken(): Boolean = runBlocking {
        if (shouldRefreshToken()) return@runBlocking true

        // A read that throws IllegalStateException is logged and treated as empty, so it falls
        // into the no-credentials branch.
        val login = try {
            storage.ffpLogin2
        } catch (e: IllegalStateException) {
            AppLogger.logError(e)
            ""
        }
        val password = try {
            storage.ffpPassword2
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
            authRepository.loginFfp(login, password)
            true
        } catch (throwable: Throwable) {
            AppLogger.logError(throwable, "Couldn't refresh token")
            clearAndSyncFfp()
            false
        }
    }

    /**
     * Only removes the token; unlike the failure paths, this does not sync the FFP repository.
     */
    fun clearSession() {
        storage.clearFfpAuthToken()
    }

    /**
     * Clears the stored FFP token and then syncs the FFP repository.
     */
    private suspend fun clearAndSyncFfp() {
        // Clearing first means the sync never runs while the old token is still stored.
        storage.clearFfpAuthToken()
        ffpRepository.syncFfp()
    }

    private fun shouldRefreshToken(): Boolean {
        return storage.hasFfpAuthToken() && expirationVerifier.isExpired(storage.ffpAuthToken2)
    }
}
