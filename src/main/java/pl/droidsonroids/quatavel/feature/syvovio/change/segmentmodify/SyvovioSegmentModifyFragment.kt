/*
 * Lets the user edit a set of flight segments (departure date, airports, cabin class) and then
 * save them. The segment numbers from the navigation arguments seed the segments view model, and
 * its filtered list is rendered through a newly built adapter on every update. A cabin class click
 * goes straight to the segments view model, while date and airport clicks open dialogs with the
 * segment position. Their results come back through the date picker and airport search view
 * models, where a pending position is read and cleared before the change is applied. The Next
 * button saves, and events from the view model lead either to flight selection or to a no-solution
 * screen.
 */
package pl.droidsonroids.quatavel.feature.syvovio.change.segmentmodify

import adapter.SegmentsAdapter
import app.syvovio.segmentmodify.model.SegmentState
import datetype.DateViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import airport.search.ui.AirportSearchDialogFragmentArgs
import airport.search.ui.AirportSearchViewModel
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.booking.ui.ToolbarFragment
import app.diagnostics.navigateDirectionIfPresent
import app.diagnostics.navigateIfPresent
import app.error3.ErrorDialogHost
import app.flights.booking.CabinClass
import app.prefs.ConfirmationStateHolder
import app.prefs.StateHolderProvider
import app.syvovio.segmentmodify.SyvovioSegmentModifyFragmentArgs
import app.syvovio.segmentmodify.SyvovioSegmentModifyViewModel
import app.ui.binding2.SyvovioSegmentModifyBinding
import app.livedata.observeEvent
import app.livedata.requireValue
import flight.datepicker.FlightDatePickerDialogFragmentArgs
import flight.datepicker.FlightDatePickerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.droidsonroids.quatavel.R
import pl.droidsonroids.quatavel.feature.AirportSearchConfiguration
import pl.droidsonroids.quatavel.feature.booking.search.date.FlightDateType

class SyvovioSegmentModifyFragment : ToolbarFragment(), StateHolderProvider, ErrorDialogHost {
    private val navArgs: SyvovioSegmentModifyFragmentArgs by navArgs()

    private val segmentsViewModel: SyvovioSegmentModifyViewModel by viewModel<SyvovioSegmentModifyViewModel>()
    private val dateViewModel: DateViewModel by viewModel<DateViewModel>()
    private val datePickerViewModel: FlightDatePickerViewModel by viewModel<FlightDatePickerViewModel>()
    private val flightSelectViewModel: AirportSearchViewModel by viewModel<AirportSearchViewModel>()

    private var _binding: SyvovioSegmentModifyBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because the backing field is null.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SyvovioSegmentModifyBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before the superclass call so the fragment holds no view references once its
        // view is gone.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The segment numbers from the arguments are handed to the view model here, before any
        // other observer is registered.
        initSegmentsList()
        observeSegmentState()
        observeDepartureDate()
        setupNextButton()
        observeNavigateToFlightSelect()
        observeNoSelectionDialog()
    }

    private fun observeNoSelectionDialog() {
        segmentsViewModel.loadingFlag.observeEvent(viewLifecycleOwner, ::showNoAvailableSelectionDialog)
    }

    private fun observeSelectedFlight() {
        // Only applied while a position is pending; the position is cleared first, so a
        // redelivered airports value (for example to a new view's observer) does not change the
        // segment again.
        flightSelectViewModel.destinationAirports.observe(viewLifecycleOwner) {
            flightSelectViewModel.selectedPosition.value?.let { position ->
                flightSelectViewModel.setSelectedPosition(null)
                segmentsViewModel.changeFrom(it, position)
            }
        }
    }

    private fun observeCabinClassChanges() {
        // Same pending-position handshake as observeSelectedFlight, but origin airports are passed
        // to changeTo.
        flightSelectViewModel.originAirports.observe(viewLifecycleOwner) {
            flightSelectViewModel.selectedPosition.value?.let { position ->
                flightSelectViewModel.setSelectedPosition(null)
                segmentsViewModel.changeTo(it, position)
            }
        }
    }

    private fun initSegmentsList(): Unit =
        with(navArgs.selectedSegmentsNumbers) {
            segmentsViewModel.setSelectedSegmentsNumbers(this)
            segmentsViewModel.filteredSegments.observe(viewLifecycleOwner) { updateSegmentsList(it) }
        }

    private fun observeSegmentState() {
        observeCabinClassChanges()
        observeSelectedFlight()
    }

    private fun observeDepartureDate() {
        // A date that arrives with no pending segment index is ignored.
        datePickerViewModel.getDepartureDate().observe(viewLifecycleOwner) {
            // the pending segment index is cleared so the picked date is applied only once
            datePickerViewModel.getSegmentIndex().value?.let { index ->
                datePickerViewModel.setSegmentIndex(null)
                segmentsViewModel.changeDate(it!!, index)
            }
        }
    }

    private fun setupNextButton() {
        // The emitted value decides whether Next is enabled, not whether it is visible.
        segmentsViewModel.segmentItems.observe(viewLifecycleOwner) { updateNextButtonState(it) }
        binding.nextButton.setOnClickListener { onNextClicked(it) }
    }

    private fun observeNavigateToFlightSelect() {
        segmentsViewModel.saveEvent.observeEvent(viewLifecycleOwner, ::navigateToFlightSelectScreen)
    }

    private fun updateNextButtonState(visible: Boolean) {
        binding.nextButton.isEnabled = visible
    }

    private fun updateSegmentsList(segments: List<SegmentState>) {
        // A new adapter is built on every list emission, with the row click handlers bound as
        // function references.
        val adapter = SegmentsAdapter(
            ::onDepartureDateClick,
            ::onOriginAirportClick,
            ::onDestinationAirportClick,
            ::onCabinClassClick,
        )
        adapter.submitList(segments)
        // Passing false keeps the current views instead of recycling them all during the swap.
        binding.segmentsModifyRecyclerView.swapAdapter(adapter, false)
    }

    private fun onNextClicked(it: View) {
        // Navigation does not happen here; it waits for the view model's saveEvent, observed in
        // observeNavigateToFlightSelect.
        segmentsViewModel.saveSelectedSegments()
    }

    private fun navigateToFlightSelectScreen() {
        findNavController().navigateDirectionIfPresent(
            SyvovioSegmentModifyFragmentDirections.actionToFlightSelect()
        )
    }

    private fun showNoAvailableSelectionDialog() {
        findNavController().navigateDirectionIfPresent(
            SyvovioSegmentModifyFragmentDirections.actionToNoAvailableSolution()
        )
    }

    private fun onCabinClassClick(position: Int, cabinClass: CabinClass) {
        segmentsViewModel.changeCabinClass(cabinClass, position)
    }

    private fun onDepartureDateClick(position: Int) {
        // drop the observer of an earlier click before registering a new one
        dateViewModel.selectedDateType.removeObservers(viewLifecycleOwner)
        datePickerViewModel.resetToToday()
        dateViewModel.reset()
        // Each later value of selectedDateType opens the picker for the clicked position, until
        // the next click replaces this observer.
        dateViewModel.selectedDateType.observe(viewLifecycleOwner) { dateType ->
            showDatePickerDialog(position, dateType)
        }
    }

    private fun showDatePickerDialog(position: Int, dateType: FlightDateType?) {
        // The position is matched against segmentNumber, not used as a list index; if no segment
        // matches, first throws NoSuchElementException.
        val date = segmentsViewModel.filteredSegments.requireValue().first { it.segmentNumber == position }.date
        // Converts the 1-based java.time month to a 0-based month, so March (monthValue 3) is
        // passed as 2.
        datePickerViewModel.setDate(date.year, date.monthValue - 1, date.dayOfMonth, FlightDateType.Departure)
        val destinationId = R.id.action_syvovioSegmentModifyFragment_to_flightDatePickerDialogFragment
        // The position travels in the dialog arguments so the picked date can be tied back to its
        // segment.
        val args = FlightDatePickerDialogFragmentArgs(dateType!!, position).toBundle()
        findNavController().navigateIfPresent(destinationId, args)
    }

    private fun onDestinationAirportClick(position: Int) {
        openAirportSearch(AirportSearchConfiguration.MultipleDestinationAirports, position)
    }

    private fun onOriginAirportClick(position: Int) {
        openAirportSearch(AirportSearchConfiguration.MultipleOriginAirports, position)
    }

    private fun openAirportSearch(config: AirportSearchConfiguration, position: Int) {
        val destinationId = R.id.action_syvovioSegmentModifyFragment_to_airportSearchDialogFragment
        // Origin and destination searches share this destination and differ only in the
        // configuration passed.
        val args = AirportSearchDialogFragmentArgs(config, position).toBundle()
        findNavController().navigateIfPresent(destinationId, args)
    }

    /**
     * Only the segments view model reports errors here, while all three are listed as state holders.
     */
    override val errorSources: Array<SyvovioSegmentModifyViewModel>
        get() = arrayOf(segmentsViewModel)
    override val stateHolders: Array<ConfirmationStateHolder>
        get() = arrayOf(segmentsViewModel, datePickerViewModel, flightSelectViewModel)
}
