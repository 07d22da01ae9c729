/*
 * Parameterless suspend use case that only delegates to FfpRefreshRepository.refresh, with no
 * logic or error handling of its own.
 */
package app.usecase

import app.ffp.FfpRefreshRepository
import app.launcher.SuspendUseCase

class RefreshFfpUseCase(private val ffpRefreshRepository: FfpRefreshRepository) :
    SuspendUseCase<Unit>() {

    override suspend fun execute() {
        ffpRefreshRepository.refresh()
    }
}
