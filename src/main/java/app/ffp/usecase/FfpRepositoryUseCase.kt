/*
 * Exposes the repository's account call as a suspend use case that takes no input.
 */
package app.ffp.usecase

import app.ffp.FfpRepository
import app.launcher.SuspendUseCase

class FfpRepositoryUseCase(private val ffpRepository: FfpRepository) : SuspendUseCase<Any?>() {

    override suspend fun execute() = ffpRepository.account()

}
