/*
 * Shows a flight-cancellation summary. The fragment hands the flight from its navigation arguments
 * to the view model, then renders the leg segments and the price breakdown that the view model
 * publishes. Tapping the next button asks the view model to emit the total price, and each value
 * that arrives on events opens the submit screen with that price. Every observer is tied to
 * viewLifecycleOwner, so observation stops when the view is destroyed and restarts when it is
 * recreated.
 */
package pl.droidsonroids.quatavel.feature.syvovio.cancel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.booking.ui.ToolbarFragment
import app.ui.binding2.SyvovioCancelBinding
import app.syvovio.select2.LegSelectAdapter
import preorder.segment.SegmentUiItem
import app.diagnostics.navigateDirectionIfPresent
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.droidsonroids.quatavel.R
import pl.droidsonroids.quatavel.domain.booking.model.details.TotalPriceItem
import syvovio.cancel.SyvovioCancelFragmentArgs
import syvovio.cancel.SyvovioCancelSummaryViewModel

internal class SyvovioCancelFragment : ToolbarFragment() {

    private val viewModel by viewModel<SyvovioCancelSummaryViewModel>()

    private var _binding: SyvovioCancelBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val argsViewModel by navArgs<SyvovioCancelFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SyvovioCancelBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy while
        // it sits on the back stack.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeLorreRel()
        observeTotalPrice()
        setupListeners()
    }

    private fun observeLorreRel() {
        // This runs on each view creation, so the flight is selected again after returning from
        // the back stack.
        viewModel.selectFlight(argsViewModel.canceledFlight)

        viewModel.legSegments.observe(viewLifecycleOwner) {
            updateLorreRelList(it)
        }
    }

    private fun setupListeners() {
        binding.breakdownLayout.binding.nextButton.setOnClickListener {
            viewModel.emitTotalPrice()
        }

        viewModel.events.observe(viewLifecycleOwner) {
            navigateToCancelSubmitScreen(it)
        }
    }

    private fun observeTotalPrice() {
        viewModel.totalPriceUi.observe(viewLifecycleOwner) { totalPriceUi ->
            binding.breakdownLayout.setPriceBreakdown(totalPriceUi)
        }
    }

    private fun updateLorreRelList(flightLegSegments: List<SegmentUiItem>) {
        // A new adapter is built on every emission. Passing false to swapAdapter lets the existing
        // view holders be reused instead of recycled.
        // The legs are only shown here, so a tap on one does nothing.
        val lorreRelAdapter = LegSelectAdapter {}
        lorreRelAdapter.submitList(flightLegSegments)

        // requireViewById throws if the id is missing from the inflated layout instead of
        // returning null.
        binding.root.requireViewById<RecyclerView>(R.id.cancelFlightRecyclerView)
            .swapAdapter(lorreRelAdapter, false)
    }

    private fun navigateToCancelSubmitScreen(totalPriceItem: TotalPriceItem) {
        findNavController().navigateDirectionIfPresent(
            SyvovioCancelFlightDirections.toSubmitFragment(totalPriceItem),
        )
    }
}
