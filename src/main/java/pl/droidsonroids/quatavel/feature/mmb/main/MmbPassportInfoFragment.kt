/*
 * Shows a passenger's passport details and lets the user edit them: birth date, document number,
 * expiry date, nationality and issuing country. Tapping a picker field opens a separate screen,
 * and the value chosen there arrives through one of four helper view models, whose LiveData the
 * fragment forwards into PassportInfoViewModel. That model publishes passportInfo to fill the text
 * fields and validationState to set the per-field errors. The document number reaches the model
 * when its field loses focus and again in saveChanges just before submit. An event from the model
 * turns edit mode off.
 */
package pl.droidsonroids.quatavel.feature.mmb.main

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.booking.form.DatePickerViewModel
import app.booking.form.SearchViewModel
import app.diagnostics.navigateDirectionIfPresent
import app.error3.ErrorDialogHost
import app.livedata.observeEvent
import app.livedata.requireValue
import app.mmb.edit.MmbEditFragment
import app.nationality.NationalityListViewModel
import app.phonenumber2.setClickAction
import app.phonenumber2.setEnabledFocusable
import app.phonenumber2.setEnabledWithChevron
import app.prefs.ConfirmationStateHolder
import app.prefs.StateHolderProvider
import app.textinput.setValidationError
import app.ui.binding2.MmbPassportInfoBinding
import booking.passport.MmbPassportInfoValidationResult
import java.time.LocalDate
import mmb.passengers.passport.PassportInfoViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import passport.info.PassportInfoUiItem
import pl.droidsonroids.quatavel.booking.shared.R
import pl.droidsonroids.quatavel.feature.booking.passengers.details.BirthDatePickerDialogFragment
import pl.droidsonroids.quatavel.feature.booking.passengers.details.DocumentExpirationDatePickerDialogFragment

internal class MmbPassportInfoFragment : MmbEditFragment(), ErrorDialogHost, StateHolderProvider {

    /**
     * Qualified with the expiration picker, so its selected date goes to updateExpiryDate, not the
     * birth date.
     */
    private val mmbViewModel by viewModel<DatePickerViewModel>(named<DocumentExpirationDatePickerDialogFragment>())
    /**
     * Same type as mmbViewModel, told apart only by the qualifier; its selected date becomes the
     * birth date.
     */
    private val mmbDetailsViewModel by viewModel<DatePickerViewModel>(named<BirthDatePickerDialogFragment>())
    /**
     * Its selectedCountry becomes the document's issuing country.
     */
    private val mmbFlightViewModel by viewModel<SearchViewModel>()
    private val mmbPaymentViewModel by viewModel<NationalityListViewModel>()

    override val viewModel: PassportInfoViewModel by viewModel()

    private var _binding: MmbPassportInfoBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException because _binding is null.
     */
    private val binding: MmbPassportInfoBinding
        get() = _binding!!

    private fun observeMmbFlightViewModel() {
        // Observed with viewLifecycleOwner, so the observer is dropped with the view and
        // registered again on the next onViewCreated.
        mmbFlightViewModel.selectedCountry.observe(viewLifecycleOwner, viewModel::updateIssuingCountry)
    }

    private fun observeMmbPaymentViewModel() {
        mmbPaymentViewModel.selectedNationality.observe(viewLifecycleOwner, viewModel::updateNationality)
    }

    private fun observePassportInfoViewModel() {
        // Any event payload is ignored; each event just leaves edit mode.
        viewModel.events.observeEvent(viewLifecycleOwner, ::updateData)
    }

    private fun observeMmbViewModel() {
        mmbViewModel.getSelectedDate().observe(viewLifecycleOwner, viewModel::updateExpiryDate)
    }

    private fun observePassportInfoUpdates() {
        viewModel.validationState.observe(viewLifecycleOwner, ::updateValidationResult)
    }

    private fun updateData() {
        viewModel.setEditMode(false)
    }

    private fun observeMmbDetailsViewModel() {
        mmbDetailsViewModel.getSelectedDate().observe(viewLifecycleOwner, viewModel::updateBirthDate)
    }

    private fun setupDocumentNumberField() {
        // Typing alone does not update the model; the text is sent only when focus leaves the
        // field.
        binding.mmbPassportDocumentNumberTextInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                saveDocumentNumber()
            }
        }

        // Assigning replaces any filters already on the field; with AllCaps, typing "ab12" yields
        // "AB12".
        binding.mmbPassportDocumentNumberTextInputEditText.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
    }

    private fun saveDocumentNumber() {
        viewModel.updateDocumentNumber(binding.mmbPassportDocumentNumberTextInputEditText.text.toString())
    }

    private fun setupDateFields() {
        with(binding) {
            mmbPassportDateOfBirthTextInputEditText.setClickAction {
                val ageGroup = viewModel.passengerItemStateLiveData.requireValue().passengerInfoItem.ageGroup
                // A tap without an age group throws IllegalArgumentException with this message
                // instead of opening the picker.
                requireNotNull(ageGroup) {
                    "Missing age group information"
                }

                // The current date is passed to the picker as its reference date.
                findNavController().navigateDirectionIfPresent(PassengerDetailsActions.birthDatePickerAction(ageGroup, LocalDate.now()))
            }
            mmbPassportExpiryDateTextInputEditText.setClickAction { findNavController().navigateDirectionIfPresent(PassengerDetailsActions.expirationDatePickerAction(LocalDate.now())) }
            mmbNationalityTextInputEditText.setClickAction { findNavController().navigateDirectionIfPresent(PassengerDetailsActions.passengerNationalityAction()) }
            mmbIssuingCountryTextInputEditText.setClickAction { findNavController().navigateDirectionIfPresent(PassengerDetailsActions.passengerDocumentIssuingCountryAction()) }
        }
    }

    private fun setupObservers() {
        setupDocumentNumberField()
        observeMmbDetailsViewModel()
        observeMmbViewModel()
        observeMmbFlightViewModel()
        observeMmbPaymentViewModel()

        // Each emission overwrites all five fields, including any document number typed but not
        // yet saved.
        viewModel.passportInfo.observe(viewLifecycleOwner, ::setPassportInfo)
    }

    private fun setPassportInfo(passportInfoUiItem: PassportInfoUiItem) {
        with(binding) {
            mmbPassportDateOfBirthTextInputEditText.setText(passportInfoUiItem.dateOfBirth)
            mmbPassportDocumentNumberTextInputEditText.setText(passportInfoUiItem.documentNumber)
            mmbPassportExpiryDateTextInputEditText.setText(passportInfoUiItem.expiryDate)
            mmbNationalityTextInputEditText.setText(passportInfoUiItem.nationality)
            mmbIssuingCountryTextInputEditText.setText(passportInfoUiItem.issuingCountry)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MmbPassportInfoBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no reference to the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun saveChanges() {
        with(viewModel) {
            // The field may still have focus, so the focus listener may not have sent the latest
            // text; it is read again here so submit sees it.
            updateDocumentNumber(binding.mmbPassportDocumentNumberTextInputEditText.text.toString())
            submit()
        }
    }

    override fun applyEditMode(isInEditMode: Boolean) {
        with(binding) {
            mmbPassportDocumentNumberTextInputEditText.setEnabledFocusable(isInEditMode)
            mmbPassportDateOfBirthTextInputEditText.setEnabledWithChevron(isInEditMode)
            mmbPassportExpiryDateTextInputEditText.setEnabledWithChevron(isInEditMode)
            mmbNationalityTextInputEditText.setEnabledWithChevron(isInEditMode)
            mmbIssuingCountryTextInputEditText.setEnabledWithChevron(isInEditMode)
        }

        // getBinding() is a different binding from binding. The edit item is shown only outside
        // edit mode and the save item only inside it, so exactly one is visible.
        getBinding().root.menu.findItem(R.id.edit_mode).isVisible = !isInEditMode
        getBinding().root.menu.findItem(R.id.save_data).isVisible = isInEditMode
    }

    private fun updateValidationResult(validationResult: MmbPassportInfoValidationResult) {
        with(binding) {
            // Each input layout gets its own error from the result, so every field's error is set
            // on each validation update.
            mmbPassportDateOfBirthTextInputLayout.setValidationError(validationResult.dateOfBirthError)
            mmbPassportDocumentNumberTextInputLayout.setValidationError(validationResult.documentNumberError)
            mmbPassportExpiryDateTextInputLayout.setValidationError(validationResult.expiryDateError)
            mmbPassportNationalityTextInputLayout.setValidationError(validationResult.nationalityError)
            mmbIssuingCountryTextInputLayout.setValidationError(validationResult.issuingCountryError)
        }
    }

    /**
     * Returns the four picker and list view models, in a new array on every read.
     */
    override val stateHolders: Array<ConfirmationStateHolder>
        get() = arrayOf(mmbViewModel, mmbDetailsViewModel, mmbFlightViewModel, mmbPaymentViewModel)

    /**
     * Only the passport view model is listed as an error source.
     */
    override val errorSources: Array<PassportInfoViewModel>
        get() = arrayOf(viewModel)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered after super.onViewCreated; the validation observer comes first,
        // then the picker observers and field setup, then the click actions and the edit-mode
        // event.
        observePassportInfoUpdates()
        setupObservers()
        setupDateFields()
        observePassportInfoViewModel()
    }
}
