/*
 * Abstract screen for entering a phone number; subclasses supply the navigation directions, the
 * PhoneInputViewModel and the PhoneNumberFormViewModel. It wires three view models together: the
 * prefix and input view models exchange country and prefix values, and the form view model
 * pre-fills the number, type and country. Typed text goes to the input view model and comes back
 * through nationalNumber. The done button asks for validation, a match is forwarded to the form
 * view model, and the validation signal pops the back stack.
 */
package app.phonenumber

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.booking.ui.ToolbarFragment
import app.diagnostics.navigateDirectionIfPresent
import androidx.navigation.NavDirections
import app.prefs.ConfirmationStateHolder
import app.prefs.StateHolderProvider
import tracing.TraceSection
import app.ui.binding2.PassengerPhoneBinding
import app.textinput.setValidationError
import common.showKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel
import phone.PhoneNumberFormOutput
import phone.PhoneNumberValidationResult

abstract class PhoneNumberFragment : ToolbarFragment(), StateHolderProvider {

    abstract val navDirections: NavDirections

    /**
     * Set in onCreateView and cleared in onDestroyView so the destroyed view hierarchy is not
     * held; binding2 can be used only between those two calls.
     */
    private var viewBinding: PassengerPhoneBinding? = null

    private val binding2: PassengerPhoneBinding
        get() = viewBinding!!

    private val prefixViewModel: PhonePrefixViewModel by viewModel()

    abstract val phoneViewModel: PhoneInputViewModel

    /**
     * Builds a new array of the prefix and form view models on every read.
     */
    override val stateHolders: Array<ConfirmationStateHolder>
        get() = arrayOf(
            prefixViewModel,
            countryViewModel
        )

    abstract val countryViewModel: PhoneNumberFormViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = PassengerPhoneBinding.inflate(inflater)
        return binding2.root
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        observeCountryData()
        bindPhoneNumberInput()
        bindNumberTypeSpinner()
        observeFormState()
    }

    private fun onCountryCodeSelected(isoCode: String) {
        phoneViewModel.selectCountry(isoCode)
    }

    private fun navigateNext(view: View) {
        findNavController().navigateDirectionIfPresent(navDirections)
    }

    private fun validateInput(view: View) {
        phoneViewModel.validatePhoneNumber()
    }

    private fun navigateBack(unit: Unit) {
        findNavController().popBackStack()
    }

    private fun forwardPhoneSelection(numberMatch: PhoneNumberFormOutput) {
        countryViewModel.setFormOutput(numberMatch)
    }

    private fun displayValidationError(result: PhoneNumberValidationResult) {
        binding2.phoneNumberInputLayout.setValidationError(result.phoneNumberValidationError)
    }

    /**
     * Unlike updatePhoneNumber, this leaves the cursor alone. The text watcher then copies this
     * text into phoneViewModel, which is how a number from the form view model reaches the input
     * view model.
     */
    private fun applyFormattedNumber(s: String) {
        binding2.phoneNumberEditText.setText(s)
    }

    /**
     * Moves the cursor to the end of the new text before showing the keyboard. The setText call
     * also fires the text watcher, which reaches the view model's equality check and stops there.
     */
    private fun updatePhoneNumber(formattedPhoneNumber: String) {
        val editText = binding2.phoneNumberEditText
        editText.setText(formattedPhoneNumber)
        editText.setSelection(editText.length())
        editText.showKeyboard()
    }

    private fun observeCountryData() {
        binding2.countryCodeDataInputLayout.setOnClickListener { view ->
            TraceSection.enter(view)
            // Exits in finally so the trace section is closed even when navigation throws; the
            // done button uses the same pattern.
            try {
                navigateNext(view)
            } finally {
                TraceSection.exit()
            }
        }

        // Links the two view models in both directions: the prefix model's country code becomes
        // the input region, and the input model's selected country and submitted prefix are sent
        // back to the prefix model.
        prefixViewModel.countryCodeLiveData.observe(viewLifecycleOwner, ::onCountryCodeSelected)

        prefixViewModel.prefixLabels.observe(
            viewLifecycleOwner,
            binding2.countryCodeDataInputLayout::setValue
        )

        phoneViewModel.selectedCountry.observe(
            viewLifecycleOwner,
            prefixViewModel::setCountry
        )

        phoneViewModel.prefixLive.observe(
            viewLifecycleOwner,
            prefixViewModel::onPhonePrefixSelect
        )
    }

    private fun observeFormState() {
        phoneViewModel.parseResult.observe(
            viewLifecycleOwner,
            ::displayValidationError
        )

        // The done button stays disabled until the number has text.
        phoneViewModel.numberValid.observe(
            viewLifecycleOwner,
            binding2.doneButton::setEnabled
        )

        binding2.doneButton.setOnClickListener { view ->
            TraceSection.enter(view)
            try {
                validateInput(view)
            } finally {
                TraceSection.exit()
            }
        }

        // A successful validation hands the parsed number to the form view model, and the signal
        // that follows closes this screen.
        phoneViewModel.numberMatch
            .observe(viewLifecycleOwner, ::forwardPhoneSelection)

        phoneViewModel.validationSignal.observe(viewLifecycleOwner, ::navigateBack)
    }

    private fun bindPhoneNumberInput() {

        binding2.phoneNumberEditText
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) = Unit

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) = Unit

                override fun afterTextChanged(editable: Editable?) {
                    phoneViewModel.onNumberChanged(editable.toString())
                }
            }
            )
        // Echoes the stored, trimmed number back into the field.
        phoneViewModel
            .nationalNumber
            .observe(viewLifecycleOwner, ::updatePhoneNumber)
    }

    private fun bindNumberTypeSpinner() {
        // The input view model needs the selected type when a parse succeeds.
        binding2.phoneTypeSpinnerLayout.setOnItemSelectedListener(
            phoneViewModel::onNumberTypeSelect
        )
    }

    private fun observeViewModel() {
        countryViewModel.label.observe(
            viewLifecycleOwner,
            binding2.phoneTypeSpinnerLayout::setItemByCode
        )

        with(countryViewModel) {
            nationalNumber.observe(
                viewLifecycleOwner,
                ::applyFormattedNumber
            )
            // The form's country code and region code both feed the same setter, so whichever
            // emits later sets the prefix model's country.
            countryCode.observe(viewLifecycleOwner, prefixViewModel::setCountry)
            regionCode.observe(viewLifecycleOwner, prefixViewModel::setCountry)
        }
    }



}
