package mmbconfirmation

import app.confirmation.ConfirmationViewModelBase
import kotlin.coroutines.CoroutineContext

/**
 * The result screen of a manage-booking payment (extra baggage, seats or an unpaid booking).
 */
class MmbConfirmationAnalyticsViewModel(ioCoroutineContext: CoroutineContext) : ConfirmationViewModelBase(ioCoroutineContext)
