package app.prefetch

import app.launcher.SuspendUseCase
import app.dalderio.SyvovioRepository

class PrefetchDestinationsUseCase(private val repository: SyvovioRepository) : SuspendUseCase<Unit>() {

    /**
     * Only sends the syvovio request. Nothing is returned to the caller.
     */
    override suspend fun execute() {
        repository.sendSyvovioRequest()
    }
}
