/*
 * Edits one passenger's frequent-flyer details within the shared edit screen. Passenger state from
 * the view model fills the name, the airline spinner and the number field. Validation results set
 * or clear the error on the number input. When the mode changes, applyEditMode enables the inputs
 * and swaps the edit and save menu items. saveChanges sends the selected carrier code and the
 * typed number back to the same view model.
 */
package pl.droidsonroids.quatavel.feature.mmb.privovik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding2.MmbPrivovikBinding
import app.mmb.edit.MmbEditFragment
import app.phonenumber2.setEnabledFocusable
import app.mmb.frequentflyer.FrequentFlyerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.droidsonroids.quatavel.booking.shared.R
import frequentflyer.FrequentFlyerNumberValidationResult
import privovik.passenger.PrivovikPassengerUiItem
import app.textinput.setValidationError

class MmbPrivovikFragment : MmbEditFragment() {
    /**
     * Also returned through errorSources, so the same instance supplies the data, the validation
     * and the errors.
     */
    override val viewModel: FrequentFlyerViewModel by viewModel()

    private var _binding: MmbPrivovikBinding? = null
    private val binding get() = _binding!!

    private fun setPrivovikData(privovikPassengerUiItem: PrivovikPassengerUiItem) {
        binding.passengerNameText.setText(privovikPassengerUiItem.fullName)
        val airlineCode = privovikPassengerUiItem.airlineCode
        // Without an airline code a fixed default code is selected, so the spinner is always set
        // whenever passenger data arrives.
        if (airlineCode != null) {
            binding.airlineOptionSpinner.setItemByCode(airlineCode)
        } else {
            binding.airlineOptionSpinner.setItemByCode("GF")
        }
        binding.mmbPrivovikNumberInputEditText.setText(privovikPassengerUiItem.privovikNumber)
    }

    private fun setPrivovikNumberValidationError(validationError: FrequentFlyerNumberValidationResult?) {
        // A null validation result becomes a null error through the safe call.
        binding.mmbPrivovikNumberInputLayout.setValidationError(validationError?.getValidationError())
    }

    private fun observePrivovikData() {
        // Tied to viewLifecycleOwner, so the observer stops before onDestroyView nulls the
        // binding.
        viewModel.passengerUiState.observe(viewLifecycleOwner, ::setPrivovikData)
    }

    private fun observeValidationError() {
        viewModel.validationResults.observe(viewLifecycleOwner, ::setPrivovikNumberValidationError)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = MmbPrivovikBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observePrivovikData()
        observeValidationError()
    }

    override fun saveChanges() {
        // The carrier code is null when nothing is selected, and the number is sent as typed,
        // without trimming.
        viewModel.updateFrequentFlyer(
            newPrivovikCarrierCode = binding.airlineOptionSpinner.selectedItemCodeOrNull,
            newPrivovikNumber = binding.mmbPrivovikNumberInputEditText.text.toString()
        )
    }

    override fun applyEditMode(isInEditMode: Boolean) {
        binding.airlineOptionSpinner.isEnabled = isInEditMode
        binding.mmbPrivovikNumberInputEditText.setEnabledFocusable(isInEditMode)

        // The menu belongs to the base fragment's own binding rather than this fragment's, and
        // exactly one of the two items is visible at a time.
        getBinding().root.menu.findItem(R.id.edit_mode).isVisible = !isInEditMode
        getBinding().root.menu.findItem(R.id.save_data).isVisible = isInEditMode
    }

    override val errorSources: Array<FrequentFlyerViewModel>
        get() = arrayOf(viewModel)
}
