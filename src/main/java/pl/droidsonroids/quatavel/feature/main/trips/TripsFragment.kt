/*
 * Hosts the trips screen as a Compose view and ties it to ManageTripsViewModel. User actions in
 * TripsScreen go straight to view model methods, and the fragment itself only navigates. Two flows
 * drive navigation: one-shot check-in URLs open the web view, and a non-null manage-booking state
 * opens the booking flow after the state is reset. Both flows are collected only while the view is
 * at least started.
 */
package pl.droidsonroids.quatavel.feature.main.trips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.di2.BookingNavigationDirections
import app.diagnostics.navigateDirectionIfPresent
import app.trips.ui.TripsScreen
import app.trips.validation.ContactDetailsStatus
import app.trips.viewmodel.ManageTripsViewModel
import auth.LoginScreenType
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * My trips: the stored bookings as cards, with adding (PNR and last name), removing, refreshing,
 * check-in on the web and opening a booking in manage-booking.
 */
class TripsFragment : Fragment() {

    private val viewModel: ManageTripsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(inflater.context).apply {
        // The composition is disposed with the fragment's view, not with the fragment. It is
        // therefore rebuilt when the view is recreated after a return from the back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Collection pauses below STARTED, so the screen does not recompose while it is
            // stopped.
            val viewState by viewModel.uiState.collectAsStateWithLifecycle()
            // Every callback is a view model method reference except the two navigation callbacks
            // and the remove-confirm lambda.
            TripsScreen(
                onMenuButtonClick = ::navigateToMenu,
                onLogInButtonClick = ::navigateToLogin,
                onPnrChange = viewModel::onPnrChanged,
                onLastNameChange = viewModel::onLastNameChanged,
                onPnrFocusLost = viewModel::revalidatePnr,
                onLastNameFocusLost = viewModel::revalidateLastName,
                onAddBooking = viewModel::refreshTrips,
                onUnspecifiedErrorPopUpDismiss = viewModel::clearEvents,
                onBottomSheetShowRequest = viewModel::clearValidationErrors,
                onBottomSheetHidden = viewModel::clearLoading,
                onCheckInClick = viewModel::checkIn,
                onManageClick = viewModel::startMmbSession,
                onRefresh = viewModel::confirmTripRemoval,
                onTripsPagerScrolled = viewModel::onScrollPositionReset,
                onTripRemoveHandleClick = viewModel::selectTrip,
                // The pending trip may already be gone when the button is pressed.
                onTripRemoveConfirmed = { trip -> trip?.let(viewModel::deleteTrip) },
                viewState = viewState,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Each entry into STARTED launches fresh collectors, and each stop cancels them.
            // collect never returns on its own, so each flow needs its own launch to run alongside
            // the other.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // The check-in page of the booking, opened in the in-app web view.
                    viewModel.refreshEvents.collect { checkInUrl ->
                        findNavController().navigateDirectionIfPresent(
                            BookingNavigationDirections.webViewAction(url = checkInUrl, hasNavigationBar = true)
                        )
                    }
                }
                launch {
                    // A started manage-booking session opens the booking, or first its contact
                    // details when they are incomplete; the state is then reset so it is acted on
                    // once.
                    viewModel.uiState.map { it.mmbState }.filterNotNull().collect { mmbState ->
                        viewModel.resetState()
                        findNavController().navigateDirectionIfPresent(
                            when (mmbState) {
                                // The when has no else branch, so a new ContactDetailsStatus value
                                // fails to compile until it is given a destination.
                                ContactDetailsStatus.ValidContactDetails -> BookingNavigationDirections.mmbMainAction()
                                ContactDetailsStatus.MissingContactDetails -> BookingNavigationDirections.mmbContactDetailsAction(true)
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Past trips drop off whenever the screen is shown again.
        viewModel.scheduleTimeUpdate()
    }

    private fun navigateToMenu() {
        // The flag tells the menu that it was opened from this screen.
        findNavController().navigateDirectionIfPresent(TripsFragmentDirections.toMenu(isFromMyTrips = true))
    }

    private fun navigateToLogin() {
        // The login screen receives the enum's position, not the enum itself, so reordering
        // LoginScreenType entries changes which screen type arrives.
        findNavController().navigateDirectionIfPresent(
            BookingNavigationDirections.loginAction(LoginScreenType.LoginAndReturnToTrips.ordinal)
        )
    }
}
