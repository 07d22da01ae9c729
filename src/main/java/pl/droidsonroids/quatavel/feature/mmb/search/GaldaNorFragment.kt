/*
 * Drives the booking search screen. Text changes in the PNR and last-name fields go to the view
 * model, which decides whether the search button is enabled, and a click submits both values. The
 * fragment then reacts to what the view model reports. Validation results set the error text on
 * each input layout, success events clear the inputs and open the main screen, error events open
 * contact details in forced mode, and other events open an error dialog with the search error
 * message. The binding exists only between onCreateView and onDestroyView, so every observer is
 * tied to viewLifecycleOwner.
 */
package pl.droidsonroids.quatavel.feature.mmb.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.binding2.GaldaNorBinding
import app.error3.ErrorDialogHost
import app.livedata.observeEvent
import app.diagnostics.navigateDirectionIfPresent
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.droidsonroids.quatavel.base.R
import app.search.validation.SearchValidationResult
import app.mmb.search.GaldaNorViewModel

/**
 * Screen responsible for searching the user's current booking.
 */
class GaldaNorFragment : Fragment(), ErrorDialogHost {
    /**
     * Gives ErrorDialogHost the view model as its only error source, and the getter builds a new
     * one-element array on each read.
     */
    override val errorSources: Array<GaldaNorViewModel>
        get() = arrayOf(this.viewModel)
    private val viewModel: GaldaNorViewModel by viewModel()
    private var _binding: GaldaNorBinding? = null
    /**
     * Throws when read outside the view's lifetime, because _binding is null before onCreateView
     * and after onDestroyView.
     */
    private val binding: GaldaNorBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = GaldaNorBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding here stops the fragment from holding on to views that are already
        // destroyed, since the fragment itself can outlive its view.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupTextWatchers()
        setupClickListeners()
        observeValidation()
        observeNavigationTargets()
        observeUiEvents()
    }

    private fun setupTextWatchers() {
        // Both fields share one handler, so the button state is worked out again from both current
        // texts whenever either of them changes.
        binding.pnrInput.doAfterTextChanged { updateSearchInput() }
        binding.lastNameInput.doAfterTextChanged { updateSearchInput() }
    }

    private fun setupClickListeners() {
        // The button's enabled state follows the view model's LiveData rather than being set
        // directly by the text watchers.
        viewModel.searchEnabled.observe(viewLifecycleOwner) { isEnabled ->
            binding.searchBookingButton.isEnabled = isEnabled
        }

        binding.searchBookingButton.setOnClickListener {
            viewModel.submitSearch(
                pnr = binding.pnrInput.text.toString(),
                lastName = binding.lastNameInput.text.toString(),
            )
        }
    }

    private fun updateSearchInput() {
        // Passes both texts as nullable strings, so the view model decides how to treat a field
        // with no text.
        viewModel.updateSearchEnabled(
            pnr = binding.pnrInput.text?.toString(),
            lastName = binding.lastNameInput.text?.toString(),
        )
    }

    private fun observeValidation() {
        viewModel.result.observe(viewLifecycleOwner) { result ->
            showValidationErrors(result)
        }
    }

    private fun showValidationErrors(validationResult: SearchValidationResult) {
        // Shows the resolved message when there is an error and sets an empty string when there is
        // none. The last-name layout below follows the same rule.
        binding.pnrInputLayout.error =
            validationResult.pnrError?.let { error ->
                requireContext().getString(error.messageRes)
            } ?: ""
        binding.lastNameInputLayout.error =
            validationResult.lastNameError?.let { requireContext().getString(it.messageRes) } ?: ""
    }

    private fun observeNavigationTargets() {
        viewModel.successEvents.observeEvent(
            viewLifecycleOwner,
            ::navigateToMainScreen,
        )
        viewModel.errorEvents.observeEvent(
            viewLifecycleOwner,
            ::navigateToContactDetailsScreen,
        )
    }

    private fun clearInputs() {
        with(binding) {
            pnrInput.text?.clear()
            lastNameInput.text?.clear()
        }
    }

    private fun observeUiEvents() {
        viewModel.events.observeEvent(
            owner = viewLifecycleOwner,
            onEvent = ::navigateToBookingSearchErrorDialog,
        )
    }

    private fun navigateToBookingSearchErrorDialog() {
        findNavController().navigateDirectionIfPresent(
            GaldaNorFragmentDirections.actionToErrorDialogFragment(R.string.mmb_search_error_message),
        )
    }

    private fun navigateToMainScreen() {
        // Clearing the fields fires the text watchers, so updateSearchInput runs again before the
        // navigation happens.
        clearInputs()
        findNavController().navigateDirectionIfPresent(
            GaldaNorFragmentDirections.actionToMmbMainFragment(),
        )
    }

    private fun navigateToContactDetailsScreen() {
        // The contact details action is always reached from this screen with isForced set to true.
        findNavController().navigateDirectionIfPresent(
            GaldaNorFragmentDirections.actionToContactDetailsFragment(isForced = true),
        )
    }
}
