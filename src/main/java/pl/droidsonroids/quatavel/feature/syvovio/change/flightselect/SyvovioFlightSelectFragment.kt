package pl.droidsonroids.quatavel.feature.syvovio.change.flightselect

import app.syvovio.select2.FlightSelectAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.SyvovioChangeFlightSelectBinding
import app.error3.ErrorDialogHost
import host.SharedViewModelsHost
import navigation.navigateDirectionIfPresent
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.droidsonroids.quatavel.R
import tracing.TraceSection
import app.booking.ui.ToolbarFragment
import viewmodel.ContextExecutor

class SyvovioFlightSelectFragment
    : ToolbarFragment(),
        SharedViewModelsHost,
        ErrorDialogHost {
        private var _binding: SyvovioChangeFlightSelectBinding? = null
        // Throws if read before onCreateView or after I0 has cleared the binding, so use it only
        // while the view exists.
        private val binding get() = _binding!!

        private val viewModel: ContextExecutor by viewModel()

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            _binding = SyvovioChangeFlightSelectBinding.inflate(inflater)
            return binding.root
        }

        // The binding is dropped before the superclass handler runs.
        override fun I0() {
            _binding = null
            super.I0()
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
            // Every flights emission builds a new adapter around the new list and hands it to the
            // RecyclerView, replacing the previous one.
            viewModel.flights.i(g0()) { flightsList ->
                val flightsAdapter =
                    FlightSelectAdapter(onFlightSelectClick = { selectedFlight ->
                        viewModel.onFlightItemClicked(selectedFlight)
                    })
                flightsAdapter.F(flightsList)

                binding.root.findViewById<RecyclerView>(
                    R.id.flightsSelectionRecyclerView
                ).K1(flightsAdapter, false)
            }

            // Loading starts only after the flights observer is registered.
            viewModel.loadFlights()
        }

        private fun observeNavigation() {
            // The click handling runs inside a trace section that is always closed.
            binding.root.binding.confirmButton.setOnClickListener { view ->
                TraceSection.enter(view)
                try {
                    viewModel.onConfirmClicked()
                } finally {
                    TraceSection.exit()
                }
            }

            // Each emitted transaction flight becomes the argument of the summary action.
            viewModel.summaryNavigation.i(g0()) { transactionFlight ->
                navigateDirectionIfPresent(
                    androidx.navigation.fragment.a_2.a(this@SyvovioFlightSelectFragment),
                    SyvovioFlightSelectFragmentDirections.actionToSyvovioSummary(
                        transactionFlight
                    )
                )
            }
        }

        private fun observeTotalPrice() {
            viewModel.totalPrice.i(g0()) {
                binding.breakdownLayout.collapseAndSetTotalPrice(it)
            }
        }

        // The same view model is exposed both as a shared view model and as the error source.
        override fun getSharedViewModels() = arrayOf(viewModel)

        override fun getErrorSources() = arrayOf(viewModel)
    }
