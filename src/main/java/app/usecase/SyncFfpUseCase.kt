/*
 * Suspend use case that first syncs FfpRepository and then clears the session held by
 * FfpAuthorisationRepository.
 */
package app.usecase

import app.authorisation.FfpAuthorisationRepository
import app.ffp.FfpRepository
import app.launcher.SuspendUseCase

class SyncFfpUseCase(
    private val authenticationRepository: FfpAuthorisationRepository,
    private val ffpRepository: FfpRepository
) : SuspendUseCase<Unit>() {

    override suspend fun execute() {
        ffpRepository.sync()
        // This runs only after sync returns normally, so if sync throws, the session is left in
        // place.
        authenticationRepository.clearSession()
    }
}
