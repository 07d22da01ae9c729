/*
 * Each outcome has its own private SingleLiveEvent, set only by this class and exposed as a
 * read-only LiveData, so screens observe outcomes but cannot post them.
 */
package booking.webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent

/**
 * Activity-scoped link between the web view that shows a payment page (3-D Secure, Benefit,
 * alternative payment method) and the payment screen that opened it: the web view reports how the
 * page ended, the payment screen carries on from there.
 */
class EnrollmentAbandonViewModel : ViewModel() {

    private val singleUrlEnrollmentFinished = SingleLiveEvent<Unit>()
    /**
     * Fed by finishSingle().
     */
    val singleUrlEnrollmentFinishedEvent: LiveData<Unit> = singleUrlEnrollmentFinished

    private val benefitEnrollmentFinished = SingleLiveEvent<Unit>()
    /**
     * Fed by success().
     */
    val benefitEnrollmentFinishedEvent: LiveData<Unit> = benefitEnrollmentFinished

    private val enrollmentError = SingleLiveEvent<Unit>()
    /**
     * Fed by error(), for the Benefit page's error end.
     */
    val errorLiveData: LiveData<Unit> = enrollmentError

    private val enrollmentAbandoned = SingleLiveEvent<Unit>()
    /**
     * Fed by abandonEnrollment(); the name differs from the event it carries.
     */
    val closeLiveData: LiveData<Unit> = enrollmentAbandoned

    /** A one-step payment page (3-D Secure, alternative payment method) has finished. */
    fun finishSingle() {
        // Unit carries no data: observers only learn that the event happened.
        singleUrlEnrollmentFinished.setValue(Unit)
    }

    /** The Benefit page has finished successfully. */
    fun success() {
        benefitEnrollmentFinished.setValue(Unit)
    }

    /** The Benefit page has finished with an error. */
    fun error() {
        enrollmentError.setValue(Unit)
    }

    /** The user left the payment page before it finished. */
    fun abandonEnrollment() {
        enrollmentAbandoned.setValue(Unit)
    }
}
