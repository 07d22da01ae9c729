/*
 * Shows a baggage summary: it asks MmbExtraBaggageViewModel to load passengers, renders their
 * baggage sections, and toggles the next button and the limit notice from the view model's limit
 * state. Clicking next asks the view model to check extra baggage, and one-shot events from the
 * view model open either the extra baggage screen or an error dialog. The toolbar navigation
 * button and system back both lead to the MMB main destination. The binding exists only between
 * onCreateView and onDestroyView, and every observer is tied to the view lifecycle.
 */
package pl.droidsonroids.quatavel.feature.mmb.baggage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.binding2.MmbBaggageSummaryBinding
import app.baggage2.BaggageCalculator
import app.error3.ErrorDialogHost
import app.livedata.observeEvent
import app.baggage.selection.MmbExtraBaggageViewModel
import kotlinx.coroutines.launch
import app.diagnostics.navigateDirectionIfPresent
import org.koin.androidx.viewmodel.ext.android.viewModel
import passenger.PassengerSection
import pl.droidsonroids.quatavel.base.R
import app.booking.ui.ToolbarFragment

class MmbBaggageSummaryFragment : ToolbarFragment(), ErrorDialogHost {
    private val viewModel: MmbExtraBaggageViewModel by viewModel()
    private var _binding: MmbBaggageSummaryBinding? = null

    // Valid only between onCreateView and onDestroyView
    private val binding: MmbBaggageSummaryBinding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container, so the root is not attached here; it is returned for the
        // framework to attach.
        _binding = MmbBaggageSummaryBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not hold the old view hierarchy after its view is gone.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The load is requested before the observers are registered, but LiveData still delivers
        // its latest value to them once the view lifecycle is started.
        loadPassengersBaggage()
        observeErrorDialogEvents()
        observePassengersBaggage()
        observeLimitReached()
        setupBackHandling()
        observeScreenNavigation()
    }

    private fun setupBackHandling() {
        getBinding().root.setNavigationOnClickListener { navigateToExtraBaggageSearch() }
        // System back behaves like the toolbar's navigation button
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { navigateToExtraBaggageSearch() }
    }

    private fun observeErrorDialogEvents() {
        viewModel.passengersLiveData.observeEvent(viewLifecycleOwner, ::navigateToExtraBaggageErrorDialog)
    }

    private fun observeLimitReached() {
        binding.nextButton.setOnClickListener { viewModel.checkExtraBaggage() }
        // Launched in the view's lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.limitReachedState.collect { hasReachedLimit ->
                binding.nextButton.isEnabled = !hasReachedLimit
                binding.mmbExtraBaggageLimitReachedNotice.isVisible = hasReachedLimit
            }
        }
    }

    private fun observeScreenNavigation() {
        viewModel.extraBaggageLiveData.observeEvent(viewLifecycleOwner, ::navigateToExtraBaggageScreen)
    }

    private fun observePassengersBaggage() {
        // A plain observe rather than observeEvent, so every new list re-renders the sections.
        viewModel.passengerUiItems.observe(viewLifecycleOwner, ::setPassengersBaggage)
    }

    private fun loadPassengersBaggage() {
        viewModel.loadPassengers()
    }

    private fun navigateToExtraBaggageErrorDialog() {
        findNavController().navigateDirectionIfPresent(
            MmbBaggageFragmentDirections.toErrorDialog(R.string.mmb_no_additional_baggage_available_error_message)
        )
    }

    private fun navigateToExtraBaggageScreen() {
        findNavController().navigateDirectionIfPresent(MmbBaggageFragmentDirections.toExtraBaggage())
    }

    private fun navigateToExtraBaggageSearch() {
        findNavController().navigateDirectionIfPresent(MmbBaggageFragmentDirections.toMmbMain(true))
    }

    private fun setPassengersBaggage(items: List<PassengerSection>) {
        binding.mmbBaggageAuxiliariesLayout.setItems(items)
        // The info notice is shown only when BaggageCalculator.anyItemSelected returns true for
        // the current items.
        binding.mmbBaggageInfoNoticeSection.root.isVisible = BaggageCalculator.anyItemSelected(items)
    }

    override val errorSources: Array<MmbExtraBaggageViewModel>
        get() = arrayOf(viewModel)
}
