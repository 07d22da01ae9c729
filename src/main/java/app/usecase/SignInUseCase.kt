package app.usecase

import app.auth2.AuthenticationRepository
import app.launcher.UseCase

class SignInUseCase(private val authenticationRepository: AuthenticationRepository) :
    UseCase<Pair<String, String>, Unit>() {

    /**
     * Pair order matters: first is passed as signIn's first argument, second as its second.
     */
    override suspend fun execute(params: Pair<String, String>) {
        authenticationRepository.signIn(params.first, params.second)
    }
}
