/*
 * Shows a list of flights to pick from, with a price breakdown, and sends the chosen flight on to
 * a summary screen. onCreateView inflates the binding, and onViewCreated then attaches three
 * observers on the view model, each bound to viewLifecycleOwner so they stop when the view is
 * destroyed. onDestroyView drops the binding again. Item clicks and the next button report back to
 * the view model, which answers through its flights, totalPrice and summaryNavigation streams.
 */
package pl.droidsonroids.quatavel.feature.syvovio.change.flightselect

import app.syvovio.select2.FlightSelectAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.SyvovioChangeFlightSelectBinding
import app.error3.ErrorDialogHost
import app.diagnostics.navigateDirectionIfPresent
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.droidsonroids.quatavel.R
import tracing.TraceSection
import app.booking.ui.ToolbarFragment
import viewmodel.ContextExecutor

class SyvovioFlightSelectFragment
    : ToolbarFragment(),
        ErrorDialogHost {
        // Holds the inflated layout only between onCreateView and onDestroyView, and is null at
        // all other times.
        private var _binding: SyvovioChangeFlightSelectBinding? = null
        // Throws if read before onCreateView or after onDestroyView has cleared the binding, so use it only
        // while the view exists.
        private val binding get() = _binding!!

        // The Koin viewModel delegate creates this lazily on first access, so it is first built
        // when onViewCreated starts observing.
        private val viewModel: ContextExecutor by viewModel()

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            _binding = SyvovioChangeFlightSelectBinding.inflate(inflater)
            return binding.root
        }

        override fun onDestroyView() {
            // Cleared before calling super so the fragment keeps no reference to the view tree
            // being torn down.
            _binding = null
            super.onDestroyView()
        }

        override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
        ) {
            super.onViewCreated(view, savedInstanceState)
            observeFlights()
            observeTotalPrice()
            observeNavigation()
        }

        private fun observeFlights() {
            // Each emission builds a new adapter holding the whole list. swapAdapter with false
            // keeps the current item views for rebinding instead of recycling them first.
            viewModel.flights.observe(viewLifecycleOwner) { flightsList ->
                val flightsAdapter =
                    FlightSelectAdapter(onFlightItemClick = { selectedFlight ->
                        viewModel.onFlightItemClicked(selectedFlight)
                    })
                flightsAdapter.submitList(flightsList)

                binding.root.findViewById<RecyclerView>(
                    R.id.flightsSelectionRecyclerView
                )!!.swapAdapter(flightsAdapter, false)
            }

            // Runs only after the observer above is attached, so the loaded list reaches this
            // fragment.
            viewModel.loadFlights()
        }

        private fun observeNavigation() {
            // The click handling runs inside a trace section that is always closed.
            binding.root.binding.nextButton.setOnClickListener { view ->
                TraceSection.enter(view)
                try {
                    viewModel.onConfirmClicked()
                } finally {
                    TraceSection.exit()
                }
            }

            // Each emitted transactionFlight becomes the argument of the action to the summary
            // screen.
            viewModel.summaryNavigation.observe(viewLifecycleOwner) { transactionFlight ->
                androidx.navigation.fragment.NavHostFragment.findNavController(this@SyvovioFlightSelectFragment).navigateDirectionIfPresent(
                    SyvovioFlightSelectFragmentDirections.actionToSyvovioSummary(
                        transactionFlight
                    )
                )
            }
        }

        private fun observeTotalPrice() {
            viewModel.totalPrice.observe(viewLifecycleOwner) {
                // Called again on every totalPrice change, so the breakdown follows the current
                // selection.
                binding.breakdownLayout.setPriceBreakdown(it)
            }
        }

        // The view model is the error source.
        override val errorSources get() = arrayOf(viewModel)
    }
