/*
 * Drives a search form with two inputs, pnr and last name. updateSearchEnabled sets searchEnabled
 * to true only when both are non-blank. Subclasses call search to run both validators and publish
 * the combined SearchValidationResult through result.
 */
package app.booking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth3.FormValidators
import app.base.BaseViewModel
import app.search.validation.SearchValidationResult
import app.livedata.SingleLiveEvent
import kotlin.coroutines.CoroutineContext

abstract class PassengerSearchViewModel(
    private val searchInputValidator: FormValidators,
    ioCoroutineContext: CoroutineContext
) : BaseViewModel(ioCoroutineContext) {

    private val eventSource = SingleLiveEvent<String>()
    val events: LiveData<String> = eventSource

    private val searchEnabledState = MutableLiveData(false)
    val searchEnabled: LiveData<Boolean> = searchEnabledState

    private val resultState = MutableLiveData<SearchValidationResult>()
    val result: LiveData<SearchValidationResult> = resultState

    /**
     * Null, empty or whitespace-only input such as "  " counts as missing.
     */
    private fun areInputsValid(pnr: String?, lastName: String?): Boolean {
        return !pnr.isNullOrBlank() && !lastName.isNullOrBlank()
    }

    fun updateSearchEnabled(pnr: String?, lastName: String?) {
        val valid = areInputsValid(pnr, lastName)
        searchEnabledState.value = valid
    }

    /**
     * Both fields are always validated, so the result holds both outcomes; setting value requires
     * the main thread.
     */
    protected fun search(pnr: String, lastName: String) {
        val pnrValidation = searchInputValidator.validatePnr(pnr)
        val lastNameValidation = searchInputValidator.validateLastName(lastName)

        val validationResult = SearchValidationResult(pnrValidation, lastNameValidation)

        resultState.value = validationResult
    }
}
