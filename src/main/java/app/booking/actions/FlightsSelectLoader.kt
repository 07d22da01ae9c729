/*
 * Use case that runs the data source's payment configuration fetch and returns no value.
 */
package app.booking.actions

import app.launcher.SuspendUseCase
import app.mmb4.MmbPaymentDataSource

class FlightsSelectLoader (
    private val flightsSelectRepository: MmbPaymentDataSource
): SuspendUseCase<Unit>()  {

    override suspend fun execute() {
        flightsSelectRepository.fetchPaymentConfiguration()
    }

}
