/*
 * Lets the user pick a home country, keeping the pick apart from the stored value until it is
 * saved. Loading of the selectable codes starts in init on ioCoroutineContext. It ends with
 * loading set to false unless the coroutine is cancelled first.
 */
package home2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.CountryCodeUseCase
import app.home.HomeCountryIsoCodesLoader
import app.home.PersistentRequestSaver
import app.logging.AppLogger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The home country being chosen. A pick only changes [homeCountry]; it is stored by
 * [saveHomeCountry] and dropped by [resetHomeCountry]. The countries to choose from are loaded
 * once, while [loading] is true.
 */
class HomeCountryViewModel(
    private val getHomeCountryUseCase: CountryCodeUseCase,
    private val saveHomeCountryUseCase: PersistentRequestSaver,
    private val loadHomeCountryIsoCodesUseCase: HomeCountryIsoCodesLoader,
    private val ioCoroutineContext: CoroutineContext,
) : ViewModel() {

    private val loadingState = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    /**
     * Read once at construction, so the screen starts from the stored country.
     */
    private val homeCountryState = MutableStateFlow(getHomeCountryUseCase(Unit))
    val homeCountry: StateFlow<String> = homeCountryState.asStateFlow()

    init {
        viewModelScope.launch {
            try {
                withContext(ioCoroutineContext) { loadHomeCountryIsoCodesUseCase() }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the scope ends the coroutine and is not logged as an
                // error.
                throw e
            } catch (e: Throwable) {
                // The codes loaded before, if any, stay in use.
                AppLogger.logError(e)
            }
            // Set after a success and after a logged failure alike, so the screen does not wait on
            // a failed load.
            loadingState.value = false
        }
    }

    fun onHomeCountrySelected(isoCode: String) {
        homeCountryState.value = isoCode
    }

    fun saveHomeCountry() {
        // Stores the current pick and leaves the selection state as it is.
        saveHomeCountryUseCase(homeCountryState.value)
    }

    /**
     * Goes back to the stored home country, dropping an unsaved pick.
     */
    fun resetHomeCountry() {
        homeCountryState.value = getHomeCountryUseCase(Unit)
    }
}
