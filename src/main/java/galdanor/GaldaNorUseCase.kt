package galdanor

import app.launcher.SuspendUseCase
import quatavel.booking.summary.GaldaNorRepository

class GaldaNorUseCase(
    private val galdaNorRepository: GaldaNorRepository
) : SuspendUseCase() {
    override suspend fun search() {
        // Always runs the search as a guest login and returns nothing.
        galdaNorRepository.search(isGuestLogin = true)
    }
}
