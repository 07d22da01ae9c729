package galdanor

import app.launcher.SuspendUseCase
import quatavel.booking.summary.GaldaNorRepository

class GaldaNorUseCase(
    private val galdaNorRepository: GaldaNorRepository
) : SuspendUseCase<Unit>() {
    override suspend fun execute() {
        // Always retrieves the booking anew and returns nothing.
        galdaNorRepository.getToken(forceRefresh = true)
    }
}
