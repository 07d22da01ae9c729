package auth.sso

import app.launcher.UseCase
import app.token.TokenRefresher

class SsoTokenFetcher(
    private val ssoTokenRepository: TokenRefresher
) : UseCase<String, String?>() {
    /**
     * Hands the storage key straight to the refresher and returns its token, or null, unchanged.
     */
    override suspend fun execute(param: String): String? {
        return ssoTokenRepository.ensureFreshToken(param)
    }
}
