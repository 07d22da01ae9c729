/*
 * Publishes booking-summary navigation requests on one nullable LiveData stream. Each method wraps
 * a BookingScreen in a PassengerSelection: TargetSelection for the screen alone,
 * MultiPassengerSelection with a list of selectable passengers, SinglePassengerSelection with one
 * passenger id. Posts use postValue, so they may come from any thread and arrive later on the main
 * thread; several posts before delivery collapse to the last. reset clears synchronously with
 * setValue, so it needs the main thread, and a post issued before it can still land afterwards and
 * replace the null.
 */
package quatavel.booking.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.booking.model.BookingScreen
import app.booking.model.MmbPassengerItem
import app.booking.model.PassengerSelection
import pl.droidsonroids.quatavel.domain.manage.payment.ManageBookingPaymentConfigurationItem
import pl.droidsonroids.quatavel.domain.syvovio.model.SyvovioTransactionFlight

class PassengerSelectionEvents {

    /**
     * Null is the state after reset, with no pending navigation; observers are expected to ignore
     * it.
     */
    private val mutableEvents: MutableLiveData<PassengerSelection?> = MutableLiveData()
    val events: LiveData<PassengerSelection?> = mutableEvents

    fun openBaggage() = mutableEvents.postValue(
        PassengerSelection.TargetSelection(BookingScreen.BaggageScreen),
    )

    /**
     * isForced defaults to false and is passed unchanged to ContactDetailsScreen.
     */
    fun openContactDetails(isForced: Boolean = false) = mutableEvents.postValue(
        PassengerSelection.TargetSelection(BookingScreen.ContactDetailsScreen(isForced)),
    )

    fun openExtras() = mutableEvents.postValue(PassengerSelection.TargetSelection(BookingScreen.ExtrasScreen))

    /**
     * Paired with selectPrivovikPassenger below; the same list-or-id pattern repeats for passport
     * and special requests.
     */
    fun selectPrivovikPassengers(selectablePassengers: List<MmbPassengerItem>) = mutableEvents.postValue(
        PassengerSelection.MultiPassengerSelection(BookingScreen.PrivovikScreen, selectablePassengers)
    )

    fun selectPrivovikPassenger(passengerId: String) = mutableEvents.postValue(
        PassengerSelection.SinglePassengerSelection(BookingScreen.PrivovikScreen, passengerId)
    )

    fun selectPassportPassengers(selectablePassengers: List<MmbPassengerItem>) = mutableEvents.postValue(
        PassengerSelection.MultiPassengerSelection(BookingScreen.PassportInfoScreen, selectablePassengers)
    )

    fun selectPassportPassenger(passengerId: String) = mutableEvents.postValue(
        PassengerSelection.SinglePassengerSelection(BookingScreen.PassportInfoScreen, passengerId)
    )

    fun editPayment(configuration: ManageBookingPaymentConfigurationItem) = mutableEvents.postValue(
        PassengerSelection.TargetSelection(BookingScreen.PaymentScreen(configuration))
    )

    fun openMelnoVia() = mutableEvents.postValue(PassengerSelection.TargetSelection(BookingScreen.MelnoViaScreen))

    /**
     * The cancel screen carries the flight being cancelled as its argument.
     */
    fun cancelFlight(canceledFlight: SyvovioTransactionFlight) = mutableEvents.postValue(
        PassengerSelection.TargetSelection(BookingScreen.SyvovioCancelScreen(canceledFlight))
    )

    fun openSyvovioChange() = mutableEvents.postValue(PassengerSelection.TargetSelection(BookingScreen.SyvovioChangeScreen))

    fun openSeatDetails() = mutableEvents.postValue(PassengerSelection.TargetSelection(BookingScreen.SeatDetailsScreen))

    fun selectSpecialRequestsPassengers(selectablePassengers: List<MmbPassengerItem>) = mutableEvents.postValue(
        PassengerSelection.MultiPassengerSelection(BookingScreen.SpecialRequestsScreen, selectablePassengers)
    )

    fun selectSpecialRequestsPassenger(passengerId: String) = mutableEvents.postValue(
        PassengerSelection.SinglePassengerSelection(BookingScreen.SpecialRequestsScreen, passengerId)
    )

    /**
     * Uses setValue rather than postValue, so observers see null immediately on the main thread.
     */
    fun reset() {
        mutableEvents.value = null
    }
}
