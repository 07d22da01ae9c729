/*
 * Drives editing of a booking's contact details. Navigator selection events trigger a load, and
 * the result becomes the loaded details. Those details are copied into a separate editable form,
 * which the UI reads together with the edit mode. Submitting validates the form and sends the
 * loaded and edited details as one snapshot. It then reloads the details and signals success.
 * Leaving edit mode discards edits by copying the loaded details back into the form.
 */
package app.mmb.contactdetails

import app.mmb.PnrUpdateSnapshot
import app.baggage.form.PassengersFormMapper
import app.booking.model.BookingScreen
import app.booking.model.ContactDetailsItem
import app.booking.model.PassengerSelection
import app.flight.PhoneNumberItem
import app.launcher.launchUseCase
import app.mmb.edit.MmbEditViewModel
import app.mmb2.PnrChangesSyncUseCase
import app.mmb3.CheckGaldaNorAvailableUseCase
import app.mmb3.GaldaNorSummaryUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.livedata.SingleLiveEvent
import app.livedata.requireValue
import contactdetails.ContactDetailsUiItem
import app.baggage.form.validation.FormValidationInput
import app.validation.FormValidationState
import quatavel.booking.summary.PassengerSelectionEvents
import kotlin.coroutines.CoroutineContext
import mmb.search.GaldaNorInteractor

class MmbContactDetailsViewModel(
    getContactDetailsUseCase: GaldaNorSummaryUseCase,
    private val mmbNavigator: PassengerSelectionEvents,
    private val refreshContactDetailsUseCase: GaldaNorInteractor,
    private val updateContactDetailsUseCase: PnrChangesSyncUseCase,
    private val passengersFormValidator: PassengersFormMapper,
    getIsMmbExpiredUseCase: CheckGaldaNorAvailableUseCase,
    ioCoroutineContext: CoroutineContext
) : MmbEditViewModel(getIsMmbExpiredUseCase, ioCoroutineContext) {

    /**
     * One-shot signals: success after a saved update, and the notice posted by checkMmbExpired.
     */
    private val updateSuccessEvent = SingleLiveEvent<Unit>()
    private val expiredEvent = SingleLiveEvent<Unit>()

    val updateSuccessEventLive: LiveData<Unit> = updateSuccessEvent
    val expiredEventLive: LiveData<Unit> = expiredEvent

    /**
     * Last details loaded or refreshed after saving; it is the previous side of an update snapshot
     * and the value restored when edit mode ends.
     */
    private val contactDetails = MediatorLiveData<ContactDetailsItem>()
    /**
     * The user's working copy: it is replaced whenever contactDetails changes and then overwritten
     * by each edit.
     */
    private val editedFormState = MediatorLiveData<ContactDetailsItem>()
    private val validationSource = MutableLiveData<FormValidationState>()

    /**
     * Set when a phone number is edited so later selection events don't trigger a reload over the
     * edited form; cleared only by resetFormUpdateFlag.
     */
    private var ignoreFormUpdates = false

    internal val validation: LiveData<FormValidationState> = validationSource

    internal val formState: LiveData<ContactDetailsItem> = editedFormState

    /**
     * Rebuilt for each form value and re-mapped on each edit mode change, so the UI item reflects
     * both.
     */
    internal val formUiState = editedFormState.switchMap { mapFormValidation(it) }

    internal val isNotLoading: LiveData<Boolean> = loadingFlow.map { !it }

    internal val hasNoPhoneNumbers: LiveData<Boolean> = formState.map { it.phones.isEmpty() }

    init {
        // Drops navigator selections while ignoreFormUpdates is set; other selections pass
        // straight through.
        val selectionWithoutFormUpdates = MediatorLiveData<PassengerSelection>()
            .apply {
                addSource(mmbNavigator.events) { selection ->
                    if (!ignoreFormUpdates) value = selection
                }
            }

        // switchMap drops the previous load's LiveData when a new selection arrives, so only the
        // latest selection's result reaches contactDetails.
        val contactDetailsLive = selectionWithoutFormUpdates.switchMap {
            loadContactDetailsLive(getContactDetailsUseCase, it)
        }

        contactDetails.addSource(contactDetailsLive) { contactDetails.postLoadedDetails(it) }
        // Each new loaded value, including the refresh after a submit, replaces any edits in the
        // form.
        editedFormState.addSource(contactDetails) { editedFormState.postEditedDetails(it) }
    }

    private fun loadContactDetailsLive(
        useCase: GaldaNorSummaryUseCase,
        selection: PassengerSelection
    ): LiveData<ContactDetailsItem> {
        return launchUseCase(useCase)
    }

    private fun MediatorLiveData<ContactDetailsItem>.postLoadedDetails(c: ContactDetailsItem) {
        value = c
    }

    private fun MediatorLiveData<ContactDetailsItem>.postEditedDetails(c: ContactDetailsItem) {
        value = c
    }

    private fun mapFormValidation(contactDetails: ContactDetailsItem): LiveData<ContactDetailsUiItem> {
        return editMode.map { isEditMode ->
            contactDetails.toContactDetailsUi(isEditMode)
        }
    }

    private fun ContactDetailsItem.toContactDetailsUi(isEditMode: Boolean): ContactDetailsUiItem {
        return ContactDetailsUiItem.fromContactDetails(this, isEditMode)
    }

    // Emits the expired event when the contact details screen was opened as forced
    private fun checkMmbExpired() {
        (mmbNavigator.events.value as? PassengerSelection.TargetSelection)
            ?.target?.let { it as? BookingScreen.ContactDetailsScreen }
            ?.takeIf { it.isForced }
            ?.let { expiredEvent.postValue(Unit) }
    }

    /**
     * A null email is validated as an empty string, and the flag passed on is true only when at
     * least one phone exists.
     */
    private fun validateForm(): FormValidationState {
        val contactDetails = editedFormState.requireValue()
        return passengersFormValidator.map(
            FormValidationInput(
                email = contactDetails.email.orEmpty(),
                optionalFlag = contactDetails.phones.isNotEmpty(),
            )
        )
    }

    internal fun submitUpdate() {
        val errors = validateForm()
        // Errors are published before any network work, so an invalid form shows them and nothing
        // is sent.
        validationSource.value = errors
        if (errors.isValid) {
            // The update is sent before the reload, so the refreshed details include the change;
            // storing them in contactDetails also resets the form through its source.
            launch(showLoading = true) {
                val updatedDetailsEntity = PnrUpdateSnapshot(
                    previous = contactDetails.requireValue(),
                    current = editedFormState.requireValue()
                )
                updateContactDetailsUseCase.execute(updatedDetailsEntity)
                val updatedDetails = refreshContactDetailsUseCase.execute()
                contactDetails.postValue(updatedDetails)
                updateSuccessEvent.postValue(Unit)
                // Runs after success is posted, so a forced screen receives both the success and
                // the expired signal.
                checkMmbExpired()
            }
        }
    }

    internal fun updateEmail(email: String) {
        editedFormState.value = editedFormState.requireValue().copy(email = email)
    }

    internal fun onBackPressed() {
        mmbNavigator.openContactDetails(true)
    }

    internal fun resetFormUpdateFlag() {
        ignoreFormUpdates = false
    }

    internal fun updatePhoneNumber(id: String, phoneNumberItem: PhoneNumberItem) {
        val screen = editedFormState.requireValue()
        // Works on a copy so the current form's map is left untouched; put overwrites the entry
        // for an existing id or adds a new one.
        val phones = screen.phones.toMutableMap().apply {
            put(id, phoneNumberItem)
        }
        val updated = screen.copy(phones = phones)
        ignoreFormUpdates = true
        editedFormState.value = updated
    }

    override fun onEditModeChanged(isEditMode: Boolean) {
        // Leaving edit mode clears validation errors and reverts the form to the loaded details;
        // if nothing has loaded yet, the form is left as is.
        if (!isEditMode) {
            validationSource.value = FormValidationState(null, null)
            contactDetails.value?.let {
                editedFormState.value = it
            }
        }
    }

}
