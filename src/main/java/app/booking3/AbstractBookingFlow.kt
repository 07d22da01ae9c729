/*
 * Base for booking view models that also hold confirmation state; subclasses finish a booking
 * through one suspend call, where only the payment method is required and every other detail
 * defaults to null.
 */
package app.booking3

import app.base.BaseViewModel
import booking.finish.BookingFinishResponse
import app.payment5.PaymentMethod
import app.prefs.ConfirmationStateHolder
import kotlin.coroutines.CoroutineContext

abstract class AbstractBookingFlow(ioCoroutineContext: CoroutineContext) :
    BaseViewModel(ioCoroutineContext),
    ConfirmationStateHolder {

    abstract suspend fun finishBooking(
        travelCrowd: String? = null,
        eta: String? = null,
        paymentMethod: PaymentMethod,
        loyaltyNetwork: String? = null,
        paymentAuthorization: String? = null,
        paymentData: String? = null
    ): BookingFinishResponse
}
