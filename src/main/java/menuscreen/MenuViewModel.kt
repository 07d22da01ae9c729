/*
 * Holds the menu screen's state in one PricingState flow, which every action updates by copying.
 * Two buffered channels carry one-off events the screen must react to once. Login state follows
 * the FFP account flow for the view model's whole life. Logout moves tripsMode from null to a
 * choice and back, while showLoading and the confirmation flags drive the dialogs. Trip loading,
 * logout, cache deletion and the home feed run on the injected IO context, and state updates
 * happen back in viewModelScope.
 */
package menuscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.biometric.IsBiometricEnabledUseCase
import app.biometric.SetBiometricEnabledUseCase
import app.ffp.FfpFlowProvider
import app.home.CountryCodeUseCase
import app.home.HomeDataUseCase
import app.logging.AppLogger
import app.menu.PricingState
import app.menu.TripsMode
import app.trips.TripsRepository
import app.usecase.SyncFfpUseCase
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The menu's state and its member actions: logout (asked first, with or without the stored
 * trips), clearing the app cache, the biometric switch and the home country shown with its flag.
 */
class MenuViewModel(
    observeFfpAccountUseCase: FfpFlowProvider,
    private val isBiometricEnabledUseCase: IsBiometricEnabledUseCase,
    private val setBiometricEnabledUseCase: SetBiometricEnabledUseCase,
    private val getHomeCountryUseCase: CountryCodeUseCase,
    private val getHomeFeedUseCase: HomeDataUseCase,
    private val logOutUseCase: SyncFfpUseCase,
    private val tripsRepository: TripsRepository,
    private val cacheDirectory: File,
    private val ioCoroutineContext: CoroutineContext,
) : ViewModel() {

    /**
     * The biometric flag is read synchronously at construction, and a null answer from the use
     * case counts as off.
     */
    private val mutableState = MutableStateFlow(
        PricingState(biometricsEnabled = isBiometricEnabledUseCase(Unit) == true)
    )
    val state: StateFlow<PricingState> = mutableState.asStateFlow()

    /** One event after each completed logout. */
    private val logoutEvents = Channel<Unit>(Channel.BUFFERED)
    /**
     * receiveAsFlow delivers each event to only one collector. The buffer keeps events sent while
     * nobody collects until the screen collects again.
     */
    val events: Flow<Unit> = logoutEvents.receiveAsFlow()

    /** One event each time turning biometrics on has to be confirmed with the biometric prompt. */
    private val biometricEnableEvents = Channel<Unit>(Channel.BUFFERED)
    /**
     * Delivered the same way as events: each one goes to one collector and waits in the buffer
     * until collected.
     */
    val secondaryEvents: Flow<Unit> = biometricEnableEvents.receiveAsFlow()

    init {
        // This collection runs until the view model is cleared; a null account means logged out.
        viewModelScope.launch {
            observeFfpAccountUseCase.execute(Unit).collect { account ->
                mutableState.update { it.copy(isLoggedIn = account != null) }
            }
        }
        // Runs once at creation; it is also public, so the screen can run it again.
        refreshHomeCountry()
    }

    /**
     * Opens the logout question; it offers to remove the stored trips too only when there are some.
     */
    fun onLogoutClick() {
        viewModelScope.launch {
            // loadTrips runs on the IO context, and only whether the list is empty is kept.
            val hasTrips = withContext(ioCoroutineContext) { tripsRepository.loadTrips().isNotEmpty() }
            mutableState.update {
                // Setting tripsMode opens the question. onLogoutCancel and onLogoutConfirmClick
                // set it back to null to close it.
                it.copy(tripsMode = if (hasTrips) TripsMode.WithTrips else TripsMode.NoTrips)
            }
        }
    }

    fun onLogoutCancel() {
        mutableState.update { it.copy(tripsMode = null) }
    }

    /**
     * Logs out, and with [removeTrips] also removes the stored trips. The confirmation shows
     * whether or not the logout call succeeded, as the session is cleared either way.
     */
    fun onLogoutConfirmClick(removeTrips: Boolean) {
        // The question closes and the spinner shows in one update, before any IO work starts.
        mutableState.update { it.copy(tripsMode = null, showLoading = true) }
        viewModelScope.launch {
            try {
                // Trips are cleared only after logOutUseCase returns; if it throws, clearing the
                // trips is skipped as well.
                withContext(ioCoroutineContext) {
                    logOutUseCase()
                    if (removeTrips) tripsRepository.clearCache()
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that leaving the screen stops the coroutine instead
                // of showing the confirmation. Any other failure is only logged, and the flow
                // carries on.
                throw e
            } catch (e: Throwable) {
                AppLogger.logError(e, "Error while logging out")
            }
            mutableState.update {
                // Biometrics show as off after every logout, whichever branch ran above.
                it.copy(showLoading = false, showLogoutConfirmation = true, biometricsEnabled = false)
            }
            // The event is sent after the state update, so a collector already sees the
            // confirmation state set.
            logoutEvents.send(Unit)
        }
    }

    fun onLogoutConfirmDialogClose() {
        mutableState.update { it.copy(showLogoutConfirmation = false) }
    }

    /**
     * Deletes the contents of the app's cache directory (HTTP and file caches).
     */
    fun onClearCacheClick() {
        mutableState.update { it.copy(showLoading = true) }
        viewModelScope.launch {
            withContext(ioCoroutineContext) {
                // listFiles returns null when the directory is missing or unreadable, and then
                // nothing is deleted. The directory itself stays; only its children go.
                cacheDirectory.listFiles()?.forEach { it.deleteRecursively() }
            }
            mutableState.update { it.copy(showLoading = false, showCacheClearConfirmation = true) }
        }
    }

    fun onCacheClearConfirmDialogClose() {
        mutableState.update { it.copy(showCacheClearConfirmation = false) }
    }

    /**
     * Switching off takes effect at once; switching on waits for the biometric prompt
     * ([onBiometricEnableConfirmed]).
     */
    fun onBiometricSwitchClick() {
        // The branch reads the current screen state, not the stored setting.
        if (mutableState.value.biometricsEnabled) {
            setBiometricEnabledUseCase(false)
            mutableState.update { it.copy(biometricsEnabled = false) }
        } else {
            // trySend does not suspend, and on a buffered channel it fails only when the buffer is
            // full. The switch stays off until onBiometricEnableConfirmed runs.
            biometricEnableEvents.trySend(Unit)
        }
    }

    fun onBiometricEnableConfirmed() {
        // Call this only after the biometric prompt succeeds; it stores the setting and shows it
        // as on.
        setBiometricEnabledUseCase(true)
        mutableState.update { it.copy(biometricsEnabled = true) }
    }

    /**
     * Reads the stored home country, then its flag from the home feed; without the feed the
     * country shows without a flag.
     */
    fun refreshHomeCountry() {
        // The country shows at once, while the previous flag URL stays until the lookup below
        // finishes.
        val homeCountry = getHomeCountryUseCase(Unit)
        mutableState.update { it.copy(homeCountry = homeCountry) }
        viewModelScope.launch {
            val flagUrl = try {
                // Codes match case-insensitively, e.g. a stored "de" finds the flag whose isoCode
                // is "DE"; no match gives a null flag.
                withContext(ioCoroutineContext) { getHomeFeedUseCase() }
                    .countryFlags
                    .firstOrNull { it.isoCode.equals(homeCountry, ignoreCase = true) }
                    ?.flagUrl
            } catch (e: CancellationException) {
                // As in logout, cancellation propagates, and any other failure leaves the flag
                // null.
                throw e
            } catch (e: Throwable) {
                AppLogger.logError(e)
                null
            }
            // A failed or unmatched lookup also clears any earlier flag URL.
            mutableState.update { it.copy(homeCountryFlagUrl = flagUrl) }
        }
    }
}
