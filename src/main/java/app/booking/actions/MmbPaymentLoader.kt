package app.booking.actions

import app.launcher.SuspendUseCase
import app.mmb4.MmbPaymentDetailsFetcher
import app.payment5.PaymentSettingsItem

/**
 * execute only delegates to the fetcher; its exceptions propagate to the caller.
 */
class MmbPaymentLoader (
    private val mmbPaymentRepository: MmbPaymentDetailsFetcher
): SuspendUseCase<PaymentSettingsItem>()  {

    override suspend fun execute(): PaymentSettingsItem = mmbPaymentRepository.loadPaymentConfiguration()

}
