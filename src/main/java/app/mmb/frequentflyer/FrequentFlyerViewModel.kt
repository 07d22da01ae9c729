/*
 * Drives the frequent flyer edit screen for one selected passenger. Single-passenger selections
 * from mmbNavigator become passenger ids in mmbEvents. Each id is looked up into passengerSource,
 * copied into the editable passengerState and mapped to passengerUiState. updateFrequentFlyer
 * edits passengerState and validates it. If that passes, it saves the change, refreshes and
 * reloads the passenger into passengerSource, which flows back down the same chain. A passenger
 * must have been loaded before updateFrequentFlyer is called.
 */
package app.mmb.frequentflyer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.booking.model.PassengerSelection
import app.launcher.launchUseCaseWithArg
import app.livedata.requireValue
import app.mmb.edit.MmbEditViewModel
import app.mmb3.CheckGaldaNorAvailableUseCase
import quatavel.booking.summary.PassengerSelectionEvents
import app.mmb2.PnrItineraryInfoSyncUseCase
import app.mmb.PnrUpdateSnapshot
import app.passengers.PassengerLookupUseCase
import privovik.passenger.PrivovikPassengerUiItem
import frequentflyer.FrequentFlyerNumberValidationResult
import frequentflyer.FrequentFlyerNumberValidator
import loyalty.FrequentFlyerAirLine
import kotlin.coroutines.CoroutineContext
import galdanor.GaldaNorUseCase
import passenger.model.PrivovikPassengerItem

class FrequentFlyerViewModel(
    private val mmbNavigator: PassengerSelectionEvents,
    private val getPrivovikPassengerUseCase: PassengerLookupUseCase,
    private val updatePrivovikInfoUseCase: PnrItineraryInfoSyncUseCase,
    private val refreshPnrItemUseCase: GaldaNorUseCase,
    getIsMmbExpiredUseCase: CheckGaldaNorAvailableUseCase,

    private val frequentFlyerNumberValidator: FrequentFlyerNumberValidator,
    ioCoroutineContext: CoroutineContext
) : MmbEditViewModel(getIsMmbExpiredUseCase, ioCoroutineContext) {

    companion object {
        /**
         * Other selection types are ignored, so mmbEvents keeps the last single passenger id.
         */
        private fun postMmbEvent(liveData: MediatorLiveData<String>, result: PassengerSelection) {
            if(result is PassengerSelection.SinglePassengerSelection) {
                liveData.value = result.selectedPassengerId
            }
        }

        private fun loadPassenger(viewModel: FrequentFlyerViewModel, passengerId: String): LiveData<PrivovikPassengerItem> {
            return launchUseCaseWithArg(viewModel.getPrivovikPassengerUseCase, passengerId)
        }

        private fun postPassengerUpdate(liveData: MediatorLiveData<PrivovikPassengerItem?>, result: PrivovikPassengerItem) {
            liveData.value = result
        }

        private fun postPassenger(
            liveData: MediatorLiveData<PrivovikPassengerItem?>,
            result: PrivovikPassengerItem?
        ) {
            liveData.value = result
        }

        private fun toUiModel(passenger: PrivovikPassengerItem): PrivovikPassengerUiItem {
            return PrivovikPassengerUiItem.fromPassengerItem(passenger)
        }

    }
    private val mmbEvents = MediatorLiveData<String>().apply {
        addSource(mmbNavigator.events) { result: PassengerSelection -> postMmbEvent(this, result) }
    }

    private val passengerSource = MediatorLiveData<PrivovikPassengerItem?>().apply {
        // switchMap drops the lookup for an earlier id once a new id arrives, so passengerSource
        // holds the passenger as last loaded, unedited.
        addSource( mmbEvents.switchMap { passengerId -> loadPassenger(this@FrequentFlyerViewModel, passengerId) }) { result: PrivovikPassengerItem -> postPassengerUpdate(this, result) }
    }

    private val passengerState = MediatorLiveData<PrivovikPassengerItem?>().apply {
        // Each load into passengerSource overwrites passengerState, replacing any unsaved edits.
        addSource(passengerSource) { result: PrivovikPassengerItem? -> postPassenger(this, result) }
    }

    /**
     * A null passengerState would throw on the !! here.
     */
    val passengerUiState: LiveData<PrivovikPassengerUiItem> = passengerState.map { toUiModel(it!!) }
    private val validationResult = MutableLiveData<FrequentFlyerNumberValidationResult>()
    val validationResults: LiveData<FrequentFlyerNumberValidationResult> = validationResult


    fun updateFrequentFlyer(newPrivovikCarrierCode: String?, newPrivovikNumber: String?) {


        // The state is updated before validating because validateFrequentFlyer reads the number
        // back from passengerState.
        passengerState.value = passengerState.requireValue()!!.copy(airlineCode = newPrivovikCarrierCode, privoVikNumber = newPrivovikNumber)

        // A null carrier code throws IllegalArgumentException here, after passengerState already
        // holds it.
        val frequentFlyerNumber = FrequentFlyerAirLine.create(requireNotNull(newPrivovikCarrierCode))
        val validationResult = validateFrequentFlyer(frequentFlyerNumber)
        this.validationResult.setValue(validationResult)

        // The change is saved only when isMissingValidationError() returns true.
        if(validationResult.isMissingValidationError()) {
            launch(showLoading = true) {
                // The snapshot pairs the passenger as last loaded with the edited copy.
                updatePrivovikInfoUseCase.execute(PnrUpdateSnapshot(passengerSource.requireValue(), passengerState.requireValue()))
                refreshPnrItemUseCase.execute()

                // Reloads the passenger by the current selected id, and posting it to
                // passengerSource refreshes passengerState and passengerUiState.
                val updatedPassenger = getPrivovikPassengerUseCase.execute(mmbEvents.requireValue())
                // postValue can be called from a background thread, unlike assigning value.
                passengerSource.postValue(updatedPassenger)

                setEditMode(false)
            }
        }
    }

    private fun validateFrequentFlyer(
            privoVikNumber: FrequentFlyerAirLine
    ): FrequentFlyerNumberValidationResult {

        // A passenger without a number is validated as an empty string against the airline built
        // from the carrier code.
        val validationResult = frequentFlyerNumberValidator.validateNumber(passengerState.requireValue()!!
                .privoVikNumber ?: "", privoVikNumber)

        return FrequentFlyerNumberValidationResult(validationResult)
    }


}
