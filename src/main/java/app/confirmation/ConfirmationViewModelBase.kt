/*
 * Base view model for result screens that writes one debug log line naming the concrete subclass
 * and the status it shows.
 */
package app.confirmation

import app.base.BaseViewModel
import app.logging.AppLogger
import kotlin.coroutines.CoroutineContext
import pl.droidsonroids.quatavel.domain.manage.confirmation.model.ConfirmationStatus

/**
 * The view model of a result screen (payment or flight change/cancel confirmation); it records
 * the result each time the screen shows it. There is no analytics service in the app, so the
 * result goes to the app log.
 */
abstract class ConfirmationViewModelBase(ioCoroutineContext: CoroutineContext) : BaseViewModel(ioCoroutineContext) {

    /**
     * Open, so a screen can add handling; an override that does not call super drops the log line.
     */
    open fun onStatusChanged(status: ConfirmationStatus) {
        AppLogger.d("%s result shown: %s", javaClass.simpleName, status)
    }
}
