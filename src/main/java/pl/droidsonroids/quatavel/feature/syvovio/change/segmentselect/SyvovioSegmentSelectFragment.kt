/*
 * Segment selection screen: a list whose item clicks toggle segments in SegmentSelectionViewModel,
 * a next button enabled only while the view model reports a selection, and navigation to the
 * modify screen. Pressing next only calls confirmSelection; the screen moves on later, when
 * selectionEvents emits a SelectedSegmentsNumbersConfiguration, which becomes the navigation
 * argument. The view binding lives only between onCreateView and onDestroyView.
 */
package pl.droidsonroids.quatavel.feature.syvovio.change.segmentselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding2.SyvovioChangeSegmentSelectBinding
import app.diagnostics.navigateDirectionIfPresent
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.droidsonroids.quatavel.feature.syvovio.change.segmentselect.model.SelectedSegmentsNumbersConfiguration
import app.syvovio.select.SegmentSelectUiItem
import segmentlist.SegmentsAdapter
import segments.selection.SegmentSelectionViewModel
import app.booking.ui.ToolbarFragment
import tracing.TraceSection
import app.prefs.StateHolderProvider

/**
 * Screen allowing to select segments to be modified.
 */
internal class SyvovioSegmentSelectFragment : ToolbarFragment(), StateHolderProvider {

    private val viewModel: SegmentSelectionViewModel by viewModel()

    override val stateHolders: Array<SegmentSelectionViewModel>
        get() = arrayOf(viewModel)

    private var binding: SyvovioChangeSegmentSelectBinding? = null
    /**
     * Throws if read outside that window, for example from a callback that arrives after
     * onDestroyView.
     */
    private val requireBinding get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SyvovioChangeSegmentSelectBinding.inflate(inflater)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSegmentsList()
        setupObservers()
    }

    override fun onDestroyView() {
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // stays alive.
        binding = null
        super.onDestroyView()
    }

    private fun setupSegmentsList() {
        requireBinding.segmentsSelectRecyclerView.layoutManager = LinearLayoutManager(context)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so list
        // updates are tied to the binding's lifetime.
        viewModel.combinedSegments.observe(viewLifecycleOwner, ::updateSegmentsList)
    }

    private fun updateSegmentsList(segmentsList: List<SegmentSelectUiItem>) {
        // Each emission builds a fresh adapter and swaps it in; the false argument means existing
        // item views are not removed and recycled first.
        val adapter = SegmentsAdapter(::selectSegment)
        adapter.submitList(segmentsList)

        requireBinding.segmentsSelectRecyclerView.swapAdapter(adapter, false)
    }

    private fun selectSegment(segmentNumber: Int) {
        viewModel.toggleSegment(segmentNumber)
    }

    private fun setupObservers() {
        viewModel.hasSelection.observe(viewLifecycleOwner, ::updateNextButtonState)
        // Navigation is driven by this event stream rather than by the button click itself.
        viewModel.selectionEvents.observe(viewLifecycleOwner, ::navigateToSegmentModifyScreen)
        requireBinding.nextButton.setOnClickListener(::handleNextButtonClick)
    }

    private fun updateNextButtonState(isEnabled: Boolean) {
        requireBinding.nextButton.isEnabled = isEnabled
    }

    private fun handleNextButtonClick(view: View) {
        TraceSection.enter(view)
        try {
            onNextClicked(view)
        } finally {
            TraceSection.exit()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onNextClicked(view: View) {
        viewModel.confirmSelection()
    }

    private fun navigateToSegmentModifyScreen(selectedSegmentsNumbersConfiguration: SelectedSegmentsNumbersConfiguration) {
        findNavController().navigateDirectionIfPresent(
            SyvovioSegmentSelectFragmentDirections.actionToSegmentModify(selectedSegmentsNumbersConfiguration)
        )
    }
}
