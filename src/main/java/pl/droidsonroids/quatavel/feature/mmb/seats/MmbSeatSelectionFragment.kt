/*
 * Hosts a Compose seat-selection flow inside a fragment by wiring two Koin-provided view models
 * into SeatMapNavHost. The pre-screen state and the seat-map UI state are collected with lifecycle
 * awareness and passed down. Callbacks send user actions back to view-model methods or to
 * navigation. When the seat-map state carries a payment configuration, the seat view model is
 * reset and the flow moves on to the payment screen.
 */
package pl.droidsonroids.quatavel.feature.mmb.seats

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.findNavController
import app.diagnostics.navigateDirectionIfPresent
import app.seats.PnrSeatsViewModel
import app.seats.SeatMapViewModel
import app.intent.IntentLauncher
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.droidsonroids.quatavel.base.R
import seatmap.ui.SeatMapNavHost

internal class MmbSeatSelectionFragment : Fragment() {
    private val preScreenViewModel: PnrSeatsViewModel by viewModel()

    private val seatSelectionViewModel: SeatMapViewModel by viewModel()

    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
    ): ComposeView = ComposeView(inflater.context).apply {
        // Ties the composition to the fragment's view lifecycle, so it is disposed when the view
        // is destroyed rather than when the window detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val preScreenState by preScreenViewModel.state.collectAsStateWithLifecycle()
            val seatMapState by seatSelectionViewModel.uiState.collectAsStateWithLifecycle()
            val paymentConfigurationItem = seatMapState.paymentConfigurationItem
            // Once a payment configuration is available, continue to the payment flow
            LaunchedEffect(paymentConfigurationItem) {
                // The effect is keyed on the item, so it reruns only when the item changes. A null
                // item does nothing, and the view model is reset before navigating away.
                paymentConfigurationItem?.let {
                    seatSelectionViewModel.reset()
                    findNavController().navigateDirectionIfPresent(MmbSeatSelectionFragmentDirections.toMmbPaymentFragment(it))
                }
            }
            // Back-style exits and a successful update both pop the back stack. Feedback and
            // go-back both jump to the trips screen.
            SeatMapNavHost(
                preSeatMapViewState = preScreenState,
                onPreScreenBackClick = preScreenViewModel::refreshPnrItem,
                seatMapViewState = seatMapState,
                onAlertDismissRequest = seatSelectionViewModel::resetUpdateFailed,
                onPreScreenDisposed = seatSelectionViewModel::resetToIdle,
                onForwardButtonClick = seatSelectionViewModel::loadSeatMap,
                onPreSeatMapExited = findNavController()::navigateUp,
                onSendFeedbackClick = {
                    val view = requireView()
                    IntentLauncher.openUri(
                      view,
                      Uri.parse(getString(R.string.send_feedback_url)),
                    )
                    findNavController().navigateDirectionIfPresent(MmbSeatSelectionFragmentDirections.toTripsFragment())
                },
                onGoBackClick = {
                    findNavController().navigateDirectionIfPresent(MmbSeatSelectionFragmentDirections.toTripsFragment())
                },
                onExitRowSheetChanged = seatSelectionViewModel::setAction,
                onSeatSelectionSheetChanged = seatSelectionViewModel::setSelectedSeat,
                onSeatSelectionConfirmed = seatSelectionViewModel::toggleSeatSelection,
                onUpdateSucceeded = findNavController()::navigateUp,
                onConfirmButtonClick = seatSelectionViewModel::submitSelection,
            )
        }
    }
}
