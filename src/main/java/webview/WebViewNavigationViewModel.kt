/*
 * Passes the dialog's leave choice to observers as a single event, through a LiveData they can
 * only read.
 */
package webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent

/**
 * The web view screen's own navigation: the abandon-confirmation dialog reports through it that
 * the user chose to leave the payment page.
 */
class WebViewNavigationViewModel : ViewModel() {

    private val abandoned = SingleLiveEvent<Unit>()
    val enrollmentAbandoned: LiveData<Unit> = abandoned

    fun confirmAbandon() {
        // setValue delivers at once and must be called on the main thread, unlike postValue.
        abandoned.setValue(Unit)
    }
}
