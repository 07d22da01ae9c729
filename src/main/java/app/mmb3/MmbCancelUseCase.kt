/*
 * Asks the flight loader to reprice with ChangeReason.Cancel and returns the resulting transaction
 * flight with no further mapping.
 */
package app.mmb3

import app.launcher.SuspendUseCase
import app.velrelix.SyvovioFlightLoader
import app.dalderio.ChangeReason
import pl.droidsonroids.quatavel.domain.syvovio.model.SyvovioTransactionFlight

class MmbCancelUseCase(

    private val repository: SyvovioFlightLoader

) : SuspendUseCase<SyvovioTransactionFlight>() {

    /**
     * Passes an empty refId rather than a specific option.
     */
    override suspend fun execute() = repository.repriceFlight(
        refId = "", changeReason = ChangeReason.Cancel
    )
}
