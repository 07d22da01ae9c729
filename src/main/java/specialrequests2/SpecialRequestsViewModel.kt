/*
 * Loads one passenger's special requests, shows them and saves edits. A selection event sets the
 * locator, which starts a fetch into specialRequestsState. That state is copied into
 * specialRequestsUiState, and the edit-mode flag maps the copy into uiItems. updateSpecialRequests
 * writes edits into the copy first, then saves a previous/current snapshot and reloads, so the
 * fresh stored item flows back through both states.
 */
package specialrequests2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.baggage.usecase.GaldaNorBaggageUseCase
import app.livedata.requireValue
import app.mmb.edit.MmbEditViewModel
import app.mmb3.CheckGaldaNorAvailableUseCase
import quatavel.booking.summary.PassengerSelectionEvents
import app.mmb.PnrUpdateSnapshot
import galdanor.GaldaNorUseCase
import app.booking.model.PassengerSelection
import specialrequests.PassengerSpecialRequestsItem
import app.ui.model.PassengerSpecialRequestsUiItem
import app.mmb2.PnrBaggageSyncUseCase
import app.launcher.launchUseCaseWithArg
import kotlin.coroutines.CoroutineContext

class SpecialRequestsViewModel(
    private val mmbNavigator: PassengerSelectionEvents,
    private val getPassengerSpecialRequestsUseCase: GaldaNorBaggageUseCase,
    private val updateSpecialRequestsUseCase: PnrBaggageSyncUseCase,
    private val refreshPnrItemUseCase: GaldaNorUseCase,
    getIsMmbExpiredUseCase: CheckGaldaNorAvailableUseCase,
    private val specialRequestsItemMapper: SpecialRequestsUiMapper,
    ioCoroutineContext: CoroutineContext
) : MmbEditViewModel(getIsMmbExpiredUseCase, ioCoroutineContext) {

    /**
     * Only single-passenger selections set it; any other selection keeps the last value, which is
     * read again when reloading after a save.
     */
    private val pnrLocatorData: MediatorLiveData<String> = MediatorLiveData()
    /**
     * Last fetched copy; it is the previous side of the save snapshot.
     */
    private val specialRequestsState: MediatorLiveData<PassengerSpecialRequestsItem> = MediatorLiveData()
    /**
     * Takes every newly fetched value, and also holds local edits until the next fetch overwrites
     * them.
     */
    private val specialRequestsUiState: MediatorLiveData<PassengerSpecialRequestsItem> = MediatorLiveData()
    private val specialRequestsUiItems: LiveData<PassengerSpecialRequestsUiItem>

    init {
        pnrLocatorData.addSource(mmbNavigator.events) { selection ->
            when (selection) {
                is PassengerSelection.SinglePassengerSelection -> pnrLocatorData.value = selection.selectedPassengerId
                else -> {}
            }
        }

        // switchMap drops the previous fetch when the locator changes, so an answer for an older
        // locator is not delivered.
        val fetchedRequestsData = pnrLocatorData.switchMap { pnrLocator -> fetchSpecialRequests(pnrLocator) }

        specialRequestsState.addSource(fetchedRequestsData) { fetched -> specialRequestsState.value = fetched }
        specialRequestsUiState.addSource(specialRequestsState) { fetched -> specialRequestsUiState.value = fetched }

        // Flipping edit mode remaps the current item, so all segments change their input state
        // together.
        specialRequestsUiItems = editMode.switchMap { editMode -> transformToUiItem(editMode) }
    }

    private fun fetchSpecialRequests(pnrLocator: String) = launchUseCaseWithArg(getPassengerSpecialRequestsUseCase, pnrLocator)

    val uiItems: LiveData<PassengerSpecialRequestsUiItem>
        get() = specialRequestsUiItems

    private fun transformToUiItem(editMode: Boolean): LiveData<PassengerSpecialRequestsUiItem> {
        return specialRequestsUiState.map { item -> mapToUiItem(item, editMode) }
    }

    private fun mapToUiItem(item: PassengerSpecialRequestsItem, editMode: Boolean): PassengerSpecialRequestsUiItem {
        return specialRequestsItemMapper.map(item, editMode)
    }

    fun updateSpecialRequests(specialRequestsUiItem: PassengerSpecialRequestsUiItem) {
        val oldItem = specialRequestsUiState.requireValue()
        val segmentSpecialMeals = oldItem.segmentSpecialMeals
        val wheelchairCode = specialRequestsUiItem.wheelchairCode
        val isVisuallyImpaired = specialRequestsUiItem.isVisuallyImpaired
        val isHearingImpaired = specialRequestsUiItem.isHearingImpaired
        // Each edited segment is paired by index with the stored one, so the UI list must not be
        // longer than the stored list; preorder availability is kept from the stored segment.
        val newSegmentSpecialMeals = specialRequestsUiItem.segmentSpecialMeals.mapIndexed { index, segmentWelsaTroUiItem ->
            segmentSpecialMeals[index].copy(
                originAirportIataCode = segmentWelsaTroUiItem.originAirportIataCode,
                destinationAirportIataCode = segmentWelsaTroUiItem.destinationAirportIataCode,
                welsaTroCode = segmentWelsaTroUiItem.welsaTroCode
            )
        }
        specialRequestsUiState.value = oldItem.copy(
            wheelchairCode = wheelchairCode,
            isVisuallyImpaired = isVisuallyImpaired,
            isHearingImpaired = isHearingImpaired,
            segmentSpecialMeals = newSegmentSpecialMeals
        )
        launch(cancellable = true) {
            saveSpecialRequests(
                PnrUpdateSnapshot(
                    previous = specialRequestsState.requireValue(),
                    current = specialRequestsUiState.requireValue()
                )
            )
            // Reached only if the save did not throw; after a failure, edit mode stays on.
            setEditMode(false)
        }
    }

    // The stored requests are reloaded whether or not the update succeeded.
    private suspend fun saveSpecialRequests(snapshot: PnrUpdateSnapshot) {
        try {
            updateSpecialRequestsUseCase.execute(snapshot)
        } finally {
            val pnrLocator = pnrLocatorData.requireValue()
            refreshPnrItemUseCase.execute()
            // postValue may be called from any thread; the reloaded item then replaces any local
            // edit in specialRequestsUiState through its source link.
            specialRequestsState.postValue(getPassengerSpecialRequestsUseCase.execute(pnrLocator))
        }
    }
}
