/*
 * Hosts a Compose screen for per-passenger meal selection inside a fragment. Loading starts once
 * in onCreate. onCreateView builds a ComposeView that renders the view model's uiState. It also
 * maps each UI callback either to a view model method or to navigation. A second, activity-scoped
 * view model is refreshed when the user leaves through the WelsaTro link.
 */
package pl.droidsonroids.quatavel.feature.mmb.melnovia

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.intent.IntentLauncher
import feature.mmb.overview.ManageBookingViewModel
import melnovia.ui.MelnoViaNavHost
import app.error2.MelnoViaViewModel
import app.diagnostics.navigateDirectionIfPresent
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.droidsonroids.quatavel.base.R

class MelnoViaFragment : Fragment() {

    /**
     * Fragment-scoped, so its state survives configuration changes and is cleared only when the
     * fragment is destroyed for good.
     */
    private val mealsViewModel: MelnoViaViewModel by viewModel()

    /**
     * Activity-scoped, so this is the same instance that other fragments in the host activity get
     * through activityViewModel().
     */
    private val tripsViewModel: ManageBookingViewModel by activityViewModel()

    private fun navigateToMyTrips() {
        // The back-to-home and send-feedback callbacks both end here.
        findNavController().navigateDirectionIfPresent(MelnoViaDirections.toTripsAction())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called here rather than in onCreateView, so loading runs once per fragment instance and
        // not on every view recreation.
        mealsViewModel.loadMelnoVia()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(inflater.context).apply {
        // Ties the composition to the fragment's view lifecycle, which is shorter than the
        // fragment's own lifecycle.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val view = LocalView.current
            val sendFeedbackUrl = stringResource(R.string.send_feedback_url)
            // Collection pauses while the lifecycle is below STARTED.
            val uiState by mealsViewModel.uiState.collectAsStateWithLifecycle()
            // Navigation.findNavController(this) finds the controller from the ComposeView.
            MelnoViaNavHost(
                viewState = uiState,
                onBackPress = Navigation.findNavController(this)::navigateUp,
                onSegmentClick = mealsViewModel::selectPassenger,
                onBottomSheetHidden = mealsViewModel::resetState,
                onErrorDialogDismissed = mealsViewModel::clearSelection,
                onBackToHomeClick = ::navigateToMyTrips,
                onWelsaTroLinkClick = {
                    Navigation.findNavController(this).navigateUp()
                    tripsViewModel.loadSelectablePassengers()
                },
                onWelsaTroDeleteDialogDismissed = mealsViewModel::reset,
                onSaveClick = mealsViewModel::toggleMeal,
                onMealSelected = mealsViewModel::selectMeal,
                onSendFeedbackClick = {
                    IntentLauncher.openUri(view, Uri.parse(sendFeedbackUrl))
                    navigateToMyTrips()
                },
            )
        }
    }

}
