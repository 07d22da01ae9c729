package app.booking.actions

import app.launcher.SuspendUseCase
import app.mmb4.MmbPaymentDetailsFetcher

/**
 * load only delegates to the fetcher; its exceptions propagate to the caller.
 */
class MmbPaymentLoader (
    private val mmbPaymentRepository: MmbPaymentDetailsFetcher
): SuspendUseCase()  {

    override suspend fun load(): Unit = mmbPaymentRepository.loadPaymentConfiguration()

}
