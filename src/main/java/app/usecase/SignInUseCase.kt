package app.usecase

import app.authorisation.FfpAuthorisationRepository
import app.launcher.UseCase

class SignInUseCase(private val authenticationRepository: FfpAuthorisationRepository) :
    UseCase<Pair<String, String>, Unit>() {

    /**
     * Pair order matters: first is passed as authorise's first argument, second as its second.
     */
    override suspend fun execute(params: Pair<String, String>) {
        authenticationRepository.authorise(params.first, params.second)
    }
}
