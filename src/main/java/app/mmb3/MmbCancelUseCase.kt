package app.mmb3

import app.launcher.SuspendUseCase
import app.velrelix.SyvovioFlightLoader
import app.dalderio.ChangeReason
import pl.droidsonroids.quatavel.domain.syvovio.model.SyvovioTransactionFlight

class MmbCancelUseCase(

    private val repository: SyvovioFlightLoader

) : SuspendUseCase<SyvovioTransactionFlight>() {

    /**
     * Passes an empty journeyIndex rather than a specific journey.
     */
    override suspend fun execute() = repository.repriceFlight(
        journeyIndex = "", changeReason = ChangeReason.Cancel
    )
}
