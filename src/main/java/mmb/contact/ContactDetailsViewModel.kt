/*
 * Runs a credentials search through the injected use case and reports the outcome through two
 * state flows, a loading flag and a contact-details state. submitContactDetails launches in
 * viewModelScope, raises the flag and maps the use case's Boolean to ValidContactDetails or
 * MissingContactDetails. Any other failure is logged and becomes Error. resetContactDetailsState
 * puts the state back to Idle between submissions.
 */
package mmb.contact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flight.MmbCredentialsItem
import app.home.GaldaNorUseCase
import app.logging.AppLogger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class ContactDetailsViewModel(
    private val startMmbSessionUseCase: GaldaNorUseCase
) : ViewModel() {

    private val loadingState = MutableStateFlow(false)
    val loading = loadingState.asStateFlow()

    private val contactDetailsState = MutableStateFlow<ContactDetailsState>(ContactDetailsState.Idle)
    val contactDetails = contactDetailsState.asStateFlow()

    /**
     * StateFlow skips a value equal to its current one, so resetting to Idle lets the same result
     * be seen again on the next submit.
     */
    fun resetContactDetailsState() {
        contactDetailsState.value = ContactDetailsState.Idle
    }

    fun submitContactDetails(mmbCredentialsItem: MmbCredentialsItem) {
        viewModelScope.launch {
            loadingState.value = true
            // Cancellation is rethrown so the coroutine still stops; any other failure becomes an error state.
            val result = try {
                Result.success(startMmbSessionUseCase.search(mmbCredentialsItem))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result
                .onFailure {
                    AppLogger.logError(it)
                    contactDetailsState.value = ContactDetailsState.Error
                }
                .onSuccess {
                    contactDetailsState.value = when (it) {
                        true -> ContactDetailsState.ValidContactDetails
                        false -> ContactDetailsState.MissingContactDetails
                    }
                }
            // A rethrown cancellation leaves before this line, so loading then stays true.
            loadingState.value = false
        }
    }
}
