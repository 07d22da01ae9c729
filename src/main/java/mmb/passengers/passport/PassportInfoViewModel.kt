/*
 * Holds the passport data of one selected passenger while it is shown, edited and saved. A
 * single-passenger selection event sets the id, which loads all passengers and keeps the matching
 * one as the saved copy. That copy seeds a working copy, and every change to the working copy is
 * remapped into the passport display item. The update methods replace the working copy. Submit
 * validates it and, when valid, sends both copies to the sync use case, then reloads the passenger
 * and fires an event. Leaving edit mode clears errors and restores the saved copy.
 */
package mmb.passengers.passport

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.booking.model.MmbPassengerItem
import app.booking.model.PassengerSelection
import app.mmb.edit.MmbEditViewModel
import app.mmb2.PnrPassengersSyncUseCase
import app.mmb3.CheckGaldaNorAvailableUseCase
import app.mmb3.GaldaNorResultUseCase
import app.passenger2.FindPassengerUseCase
import app.passenger3.NationalityDocumentInfoItem
import booking.passport.MmbPassportInfoFormInput
import booking.passport.MmbPassportInfoValidationResult
import app.livedata.SingleLiveEvent
import app.livedata.requireValue
import quatavel.booking.summary.PassengerSelectionEvents
import passport.info.PassportInfoUiItem
import java.time.LocalDate
import kotlin.coroutines.CoroutineContext
import app.mmb.PnrUpdateSnapshot
import app.launcher.launchUseCase
import validation.MmbPassportInfoFormValidator

/**
 * Passport information
 */
class PassportInfoViewModel(
    private val mmbNavigator: PassengerSelectionEvents,
    getAllMmbPassengersUseCase: GaldaNorResultUseCase,
    private val refreshPassengerItemUseCase: FindPassengerUseCase,
    private val updatePassportInfoUseCase: PnrPassengersSyncUseCase,
    getIsMmbExpiredUseCase: CheckGaldaNorAvailableUseCase,
    passportInfoMapper: PassportInfoMapper,
    private val mmbPassportInfoFormValidator: MmbPassportInfoFormValidator,
    ioCoroutineContext: CoroutineContext
) : MmbEditViewModel(getIsMmbExpiredUseCase, ioCoroutineContext) {

    /**
     * Id of the selected passenger. Only single-passenger selection events set it; other selection
     * kinds keep the previous id.
     */
    private val passengerIdData: MediatorLiveData<String> = MediatorLiveData()
    /**
     * Last loaded or reloaded copy of the passenger. On submit it is the "previous" snapshot, and
     * when edit mode ends it is the restore point.
     */
    private val selectedPassengerData: MediatorLiveData<MmbPassengerItem> = MediatorLiveData()
    /**
     * Working copy that the update methods replace. It starts as the saved copy and is reset from
     * it whenever that copy changes.
     */
    private val passengerItemState: MediatorLiveData<MmbPassengerItem> = MediatorLiveData()
    val passengerItemStateLiveData: LiveData<MmbPassengerItem> = passengerItemState
    /**
     * Recomputed each time the working copy changes, so every edit reaches the display item at
     * once.
     */
    val passportInfo: LiveData<PassportInfoUiItem> =
        passengerItemStateLiveData.map(
            passportInfoMapper::mapPassengerItem
        )

    /**
     * Fires after a successful save; its value carries no data.
     */
    val events: LiveData<Unit> = SingleLiveEvent()
    private val validationStateData: MutableLiveData<MmbPassportInfoValidationResult> = MutableLiveData()
    val validationState: LiveData<MmbPassportInfoValidationResult> = validationStateData

    /**
     * Turning edit mode off clears every field error and resets the working copy to the saved one.
     * Turning it on changes nothing here. Before any passenger has loaded, the working copy is
     * left as it is.
     */
    override fun onEditModeChanged(editMode: Boolean) {
        if (!editMode) {
            // invalidate form
            validationStateData.value = MmbPassportInfoValidationResult(
                documentNumberError = null,
                dateOfBirthError = null,
                expiryDateError = null,
                nationalityError = null,
                issuingCountryError = null
            )
            // revert changes to destroy edited passenger item
            selectedPassengerData.value?.let { passengerItem ->
                passengerItemState.value = passengerItem
            }
        }
    }

    init {
        passengerIdData.addSource(mmbNavigator.events) {
            if (it is PassengerSelection.SinglePassengerSelection) {
                passengerIdData.value = it.selectedPassengerId
            }
        }
        // Each new id starts a fresh load of all passengers, and switchMap drops the result of the
        // previous id's load. The lookup throws if the id is not in the list.
        val passengerSwitch = passengerIdData.switchMap { passengerId ->
            launchUseCase(getAllMmbPassengersUseCase)
                .map {
                    findPassengerById(passengerId, it)
                }
        }
        selectedPassengerData.addSource(passengerSwitch) {
            selectedPassengerData.value = it
        }
        // Whenever the saved copy changes, including the reload after a submit, the working copy
        // is replaced by it, so pending edits are overwritten.
        passengerItemState.addSource(selectedPassengerData) {
            passengerItemState.value = it
        }
    }

    /**
     * Returns the first passenger whose id matches. An empty list or no match throws
     * IllegalArgumentException naming the id.
     */
    private fun findPassengerById(passengerId: String, passengerItem: List<MmbPassengerItem>) =
        passengerItem.find {
            it.passengerInfoItem.passengerId == passengerId
        } ?: throw IllegalArgumentException("Passenger id $passengerId not found")


    fun submit() {
        // The validation result is published first, so the form shows errors even when nothing is
        // saved. An invalid result stops here without any use case call.
        val validationResult = validatePassportInfo()
        (validationStateData as MutableLiveData).value =
            validationResult

        if (validationResult.isValid) {
            launch(showLoading = true) {
                // Pairs the saved copy as previous with the working copy as current, so the sync
                // use case receives both versions. Both are read with requireValue.
                val mmbPnrData = PnrUpdateSnapshot(
                    previous = selectedPassengerData.requireValue(),
                    current = passengerItemStateLiveData.requireValue()
                )
                updatePassportInfoUseCase(mmbPnrData)

                // refresh state of passenger item from input
                val passenger = refreshPassengerItemUseCase(passengerIdData.requireValue())
                // postValue is used instead of setting value, so it can be called from the
                // launched coroutine.
                selectedPassengerData.postValue(passenger)
                (events as SingleLiveEvent<Unit>).postValue(Unit)
            }
        }

    }

    private fun validatePassportInfo(): MmbPassportInfoValidationResult {
        // Input is built from the working copy, not the saved one, so the edits are what get
        // checked.
        val validationInput = MmbPassportInfoFormInput.fromPassengerItem(passengerItemState.requireValue())
        return mmbPassportInfoFormValidator.validate(validationInput)
    }

    /**
     * Date of birth is part of the passenger info rather than the document info, so it is copied
     * in directly instead of through savePassport. A null date clears it. Like every update
     * method, it does nothing before a passenger is loaded.
     */
    fun updateBirthDate(date: LocalDate?) {
        passengerItemState.value?.let { passengerItem ->
            passengerItemState.value = passengerItem.copy(
                passengerInfoItem = passengerItem.passengerInfoItem.copy(
                    dateOfBirth = date
                )
            )
        }
    }

    /**
     * Each document update copies a single field of the document info and passes the result to
     * savePassport.
     */
    fun updateIssuingCountry(countryCode: String) {
        passengerItemState.value?.let { passengerItem ->
            val nationalityDocumentInfoItem = passengerItem.nationalityDocumentInfoItem
            savePassport(
                editedPassenger = passengerItem,
                nationalityDocumentInfo = nationalityDocumentInfoItem.copy(
                    documentIssuingCountry = countryCode
                )
            )
        }
    }

    fun updateDocumentNumber(documentNumber: String) {
        passengerItemState.value?.let { passengerItem ->
            val nationalityDocumentInfoItem = passengerItem.nationalityDocumentInfoItem
            savePassport(
                editedPassenger = passengerItem,
                nationalityDocumentInfo = nationalityDocumentInfoItem.copy(
                    documentNumber = documentNumber
                ),
            )
        }
    }

    fun updateExpiryDate(date: LocalDate?) {
        passengerItemState.value?.let { passengerItem ->
            val nationalityDocumentInfoItem = passengerItem.nationalityDocumentInfoItem
            savePassport(
                editedPassenger = passengerItem,
                nationalityDocumentInfo = nationalityDocumentInfoItem.copy(
                    documentExpirationDate = date
                ),
            )
        }
    }

    fun updateNationality(nationalityCode: String) {
        passengerItemState.value?.let { passengerItem ->
            val nationalityDocumentInfoItem = passengerItem.nationalityDocumentInfoItem
            savePassport(
                editedPassenger = passengerItem,
                nationalityDocumentInfo = nationalityDocumentInfoItem.copy(
                    nationality = nationalityCode
                ),
            )
        }
    }



    /**
     * Replaces only the document info of the given passenger and stores the result as the working
     * copy, which triggers a new passportInfo mapping.
     */
    private fun savePassport(
        editedPassenger: MmbPassengerItem,
        nationalityDocumentInfo: NationalityDocumentInfoItem,
    ) {
        passengerItemState.value = editedPassenger.copy(
            nationalityDocumentInfoItem = nationalityDocumentInfo,
        )
    }

}
