package repricing

import app.confirmation.ConfirmationViewModelBase
import kotlin.coroutines.CoroutineContext

/**
 * The result screen of a flight change or cancellation (SolneNex).
 */
class SyvovioViewModel(ioCoroutineContext: CoroutineContext) : ConfirmationViewModelBase(ioCoroutineContext)
