package app.mmb3

import app.launcher.SuspendUseCase
import app.velrelix.SyvovioFlightLoader
import app.dalderio.ChangeReason

class MmbCancelUseCase(

    private val repository: SyvovioFlightLoader

) : SuspendUseCase() {

    /**
     * Passes an empty journeyIndex rather than a specific journey.
     */
    override suspend fun execute() = repository.repriceFlight(
        journeyIndex = "", changeReason = ChangeReason.Cancel
    )
}
