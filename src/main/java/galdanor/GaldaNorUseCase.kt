package galdanor

import app.launcher.SuspendUseCase
import quatavel.booking.summary.GaldaNorRepository

class GaldaNorUseCase(
    private val galdaNorRepository: GaldaNorRepository
) : SuspendUseCase<Unit>() {
    override suspend fun execute() {
        // Always runs the search as a guest login and returns nothing.
        galdaNorRepository.search(isGuestLogin = true)
    }
}
