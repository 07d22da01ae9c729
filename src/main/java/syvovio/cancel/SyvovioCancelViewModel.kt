/*
 * Holds the cancel page state: the price passed in, three consent flags that feed canSubmit, and
 * the cancellation outcome. submit marks a submission and then, in a loading coroutine, calls the
 * submit use case and polls the booking status. It maps that status to Success or Failure, which
 * goes to result along with a one-shot event. saveState and restoreState carry the submitting flag
 * across recreation, so a restored instance can resume polling without submitting again.
 */
package syvovio.cancel

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.base.BaseViewModel
import app.booking.form.FormValidityMediator
import app.booking2.BookingStatus
import app.cancel.CancelSubmitResult
import app.livedata.SingleLiveEvent
import app.livedata.requireValue
import app.payment.polling.PaymentStatusPoller
import app.prefetch.PrefetchDestinationsUseCase
import app.syvovio.select.SyvovioPriceBreakdownMapper
import app.prefs.ConfirmationStateHolder
import kotlin.coroutines.CoroutineContext
import pl.droidsonroids.quatavel.domain.booking.model.details.TotalPriceItem
import pl.droidsonroids.quatavel.domain.manage.confirmation.model.ConfirmationStatus

/**
 * ViewModel for the second step of cancellation of syvovio booking - the Cancel page with prices and consents.
 */
class SyvovioCancelViewModel(
    totalPriceMapper: SyvovioPriceBreakdownMapper,
    private val submitCancelationUseCase: PrefetchDestinationsUseCase,
    private val bookingStatusResolver: PaymentStatusPoller,
    ioCoroutineContext: CoroutineContext
) : BaseViewModel(ioCoroutineContext),
    ConfirmationStateHolder {

    private val cancelRequest = MutableLiveData<TotalPriceItem>()
    /**
     * The breakdown is rebuilt each time setTotalPrice replaces the request value while this
     * LiveData is observed.
     */
    val totalPriceUiLiveData = cancelRequest.map { totalPriceMapper.toBreakdownItem(it) }

    private val termsAccepted = MutableLiveData<Boolean>()
    private val refundAccepted = MutableLiveData<Boolean>()
    private val paymentAccepted = MutableLiveData<Boolean>()
    /**
     * canSubmit is this mediator itself; the three setters below are its only inputs.
     */
    private val formValidityMediator = FormValidityMediator(listOf(termsAccepted, refundAccepted, paymentAccepted))
    val canSubmit: LiveData<Boolean> = formValidityMediator

    private val resultState = MutableLiveData<ConfirmationStatus>()
    val result: LiveData<ConfirmationStatus> = resultState

    private val eventChannel = SingleLiveEvent<Unit>()
    val events: LiveData<Unit> = eventChannel

    /**
     * Starts false, is set true by submit and is never set back, so it records whether a
     * submission was ever started.
     */
    private val isSubmitting = MutableLiveData(false)

    fun setTotalPrice(totalPriceItem: TotalPriceItem) {
        cancelRequest.value = totalPriceItem
    }

    fun setTermsAccepted(accepted: Boolean) {
        termsAccepted.value = accepted
    }

    fun setRefundAccepted(accepted: Boolean) {
        refundAccepted.value = accepted
    }

    fun setPaymentAccepted(accepted: Boolean) {
        paymentAccepted.value = accepted
    }

    /**
     * The flag is raised before launching, so a saveState taken while the request runs already
     * stores true.
     */
    fun submit() {
        isSubmitting.value = true
        launch(showLoading = true) {
            // Polling starts only after this call returns; if it throws, the rest of the block is
            // skipped and no status is emitted.
            submitCancelationUseCase()
            submitCancelation()
        }
    }

    /**
     * requireValue has a value here, because isSubmitting is created with false.
     */
    override fun saveState(): CancelSubmitResult =
        CancelSubmitResult(isSubmitting.requireValue())

    override fun restoreState(parcelable: Parcelable?) {
        // A null or any other Parcelable type leaves the instance untouched.
        val cancelSubmitResult = parcelable as? CancelSubmitResult ?: return
        // The stored success value is the submitting flag, so true means a cancellation was
        // already sent. Only polling is repeated; the use case is not called again.
        if (cancelSubmitResult.success) {
            launch(showLoading = true) {
                submitCancelation()
            }
        }
    }

    private suspend fun submitCancelation() {
        // Only Confirmed counts as success; Unspecified, PaymentRejected and TicketingError all
        // become Failure.
        when (bookingStatusResolver.pollPaymentStatus()) {
            BookingStatus.Confirmed -> emitConfirmationStatus(ConfirmationStatus.Success)
            BookingStatus.Unspecified,
            BookingStatus.PaymentRejected,
            BookingStatus.TicketingError -> emitConfirmationStatus(ConfirmationStatus.Failure)
        }
    }

    /**
     * Both values go through postValue, which may be called off the main thread. The Unit event
     * only signals that result now holds the outcome.
     */
    private fun emitConfirmationStatus(status: ConfirmationStatus) {
        resultState.postValue(status)
        eventChannel.postValue(Unit)
    }
}
