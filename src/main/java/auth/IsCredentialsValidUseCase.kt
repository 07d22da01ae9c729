/*
 * A thin use case that forwards the typed credentials to the authorisation repository.
 */
package auth

import app.authorisation.FfpAuthorisationRepository
import app.launcher.UseCase

/**
 * Checks a login and password typed on the unlock screen against the signed-in account: true
 * when the login is the stored one and a fresh token was issued for the password.
 */
class IsCredentialsValidUseCase(
    private val authenticationRepository: FfpAuthorisationRepository,
) : UseCase<Pair<String, String>, Boolean>() {

    /**
     * params.first is the login and params.second the password; refreshToken's result is returned
     * unchanged.
     */
    override suspend fun execute(params: Pair<String, String>): Boolean =
        authenticationRepository.refreshToken(params.first, params.second)
}
