package auth.sso

import app.launcher.UseCase
import app.token.TokenRefresher

class SsoTokenFetcher(
    private val ssoTokenRepository: TokenRefresher
) : UseCase<String?, Token?>() {
    /**
     * Hands the param, null included, straight to the refresher and returns its result unchanged.
     */
    override suspend fun execute(param: String?): Token? {
        return ssoTokenRepository.ensureFreshToken(param)
    }
}
