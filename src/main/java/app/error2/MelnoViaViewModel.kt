/*
 * Keeps the meal preorder screen state in a private MutableStateFlow and publishes it as uiState,
 * with the image URL taken from remote config. loadMelnoVia fetches the meals and replaces the
 * whole state. toggleMeal either opens a confirmation dialog or calls loadMeals. loadMeals marks
 * progress, sends a FlightItem for one passenger and segment, and refreshes the PNR; only after a
 * successful refresh does it show the update error or reload the meals. The remaining public
 * methods each change a few flags in place through update.
 */
package app.error2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.directory.DirectoryLoader
import app.mmb2.PnrSegmentsSyncUseCase
import app.logging.AppLogger
import app.meals.MelnoVia
import app.meals.getStandardMeals
import app.flight.FlightItem
import config.RemoteConfigFacade
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import galdanor.GaldaNorUseCase
import preorder.meal.MealChangeResult
import preorder.meal.PassengerMeal
import preorder.meal.MelnoViaViewState

/**
 * remoteConfigFacade is not kept as a field; it is used once, to build uiState.
 */
class MelnoViaViewModel(
    private val getMelnoViaUseCase: DirectoryLoader,
    private val updateMelnoViaUseCase: PnrSegmentsSyncUseCase,
    private val refreshPnrItemUseCase: GaldaNorUseCase,
    remoteConfigFacade: RemoteConfigFacade
) : ViewModel() {
    private val _state: MutableStateFlow<MelnoViaViewState> = MutableStateFlow(
        MelnoViaViewState(
            meals = MelnoVia(emptyList(), emptyList(), emptyMap(), emptyMap()),
            selectedSegmentNumber = null,
            pendingPreorderMeal = null,
            isChangeInProgress = false,
            isBottomSheetVisible = false,
            preselectedMealChangeError = null,
            melnoViaImageUrl = null,
            isWelsaTroDeleteDialogVisible = false
        )
    )

    /**
     * The melnoViaImageUrl held in _state is replaced here by the latest remote config value.
     * Eagerly starts collecting in viewModelScope at once, and until both flows have emitted,
     * readers see _state.value with a null URL.
     */
    val uiState: StateFlow<MelnoViaViewState> = combine(
        _state,
        remoteConfigFacade.melnoViaImageUrlFlow()
    ) { state, melnoViaImageUrl ->
        state.copy(melnoViaImageUrl = melnoViaImageUrl)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, _state.value)

    // Runs onSuccess only when the PNR refresh succeeded; a failure is shown as an error.
    private fun refreshPnrItem(onSuccess: () -> Unit) {
        viewModelScope.launch {
            runCatching { refreshPnrItemUseCase.execute() }
                .onFailure {
                    // Rethrown so that runCatching does not swallow coroutine cancellation;
                    // onSuccess is then not reached.
                    if (it is CancellationException) throw it
                    AppLogger.logError(it)
                    setError(ErrorStateFactory.fromThrowable(it, false))
                }
                .onSuccess { onSuccess() }
        }
    }

    /**
     * Besides storing the error, it drops the pending meal, ends progress and closes the bottom
     * sheet.
     */
    private fun setError(error: MealChangeResult) {
        _state.update {
            it.copy(
                pendingPreorderMeal = null,
                isChangeInProgress = false,
                isBottomSheetVisible = false,
                preselectedMealChangeError = error
            )
        }
    }

    fun loadMelnoVia() {
        viewModelScope.launch {
            val meals = getMelnoViaUseCase.execute()
            // Builds a fresh state rather than copying, so the selection, error, progress and
            // dialog flags all return to their defaults.
            _state.value = MelnoViaViewState(
                meals = meals,
                selectedSegmentNumber = null,
                pendingPreorderMeal = null,
                isChangeInProgress = false,
                isBottomSheetVisible = false,
                preselectedMealChangeError = null,
                melnoViaImageUrl = null,
                isWelsaTroDeleteDialogVisible = false
            )
        }
    }

    // Sends the meal change, then refreshes the PNR before reloading the meals or showing the error.
    private fun loadMeals(
        meal: PassengerMeal,
        segmentIndex: Int
    ) {
        // Set before launching so progress shows at once; only setError or loadMelnoVia
        // clears it.
        _state.update {
            it.copy(
                isChangeInProgress = true,
                isWelsaTroDeleteDialogVisible = false
            )
        }

        viewModelScope.launch {
            // Reads whatever state is current when the coroutine runs; the standard meals for this
            // passenger and segment are sent as mealEligible.
            val standardMeals = _state.value
                .meals
                .findPassenger(meal.passengerNumber)
                .getSegmentMeals(segmentIndex)
                .getStandardMeals()
            val mealItem = FlightItem(
                segmentIndex = segmentIndex,
                paxNumber = meal.passengerNumber,
                providerPassengerId = meal.providerPassengerId,
                operatingCarrier = meal.operatingCarrier,
                mealCode = meal.code,
                mealEligible = standardMeals,
                normalizedText = meal.normalizedText,
                category = meal.category
            )

            // The failure is kept rather than returned early, so the PNR is refreshed either way.
            // If the update fails and the refresh succeeds, setError shows this error; if both
            // succeed, loadMelnoVia runs; if the refresh fails, its error is shown and this one is
            // dropped.
            val caughtError = runCatching { updateMelnoViaUseCase(mealItem) }
                .exceptionOrNull()
                ?.let { error ->
                    if (error is CancellationException) throw error
                    AppLogger.logError(error)
                    ErrorStateFactory.fromThrowable(error, true)
                }

            refreshPnrItem {
                caughtError?.let { error -> setError(error) } ?: loadMelnoVia()
            }
        }
    }

    /**
     * Closes the sheet and drops the pending meal, but keeps the selected segment and any error.
     */
    fun resetState() {
        _state.update {
            it.copy(
                pendingPreorderMeal = null,
                isBottomSheetVisible = false
            )
        }
    }

    /**
     * Only the meal-change error is cleared; the pending meal and segment stay as they are.
     */
    fun clearSelection() {
        _state.update {
            it.copy(preselectedMealChangeError = null)
        }
    }

    /**
     * Passing null clears the pending meal.
     */
    fun selectMeal(meal: PassengerMeal?) {
        _state.update {
            it.copy(pendingPreorderMeal = meal)
        }
    }

    // Asks for confirmation before a special meal on this segment gets replaced.
    fun toggleMeal(
        newMeal: PassengerMeal,
        segmentIndex: Int,
        loadMealWithSpecialOption: Boolean
    ) {
        // With loadMealWithSpecialOption true, the map is never read. Otherwise getValue throws
        // NoSuchElementException if the passenger or segment key is missing. Example: with
        // passenger 1, segment 0 flagged true and the option false, the dialog opens.
        val shouldDisplayDeleteWelsaTroDialog = !loadMealWithSpecialOption && _state.value
            .meals
            .isWelsaTroPresent
            .getValue(newMeal.passengerNumber)
            .getValue(segmentIndex)

        if (shouldDisplayDeleteWelsaTroDialog) {
            _state.update {
                it.copy(isWelsaTroDeleteDialogVisible = true)
            }
            // Returns without sending anything; loadMeals runs only on a call that does not open
            // the dialog.
            return
        }

        loadMeals(newMeal, segmentIndex)
    }

    /**
     * Opens the bottom sheet for this segment and discards any meal picked before.
     */
    fun selectPassenger(segmentNumber: Int) {
        _state.update {
            it.copy(
                isBottomSheetVisible = true,
                pendingPreorderMeal = null,
                selectedSegmentNumber = segmentNumber
            )
        }
    }

    /**
     * Only hides the delete confirmation dialog; every other field stays.
     */
    fun reset() {
        _state.update {
            it.copy(isWelsaTroDeleteDialogVisible = false)
        }
    }
}
