/*
 * Hosts a Compose profile screen in a fragment and turns the screen's callbacks into navigation.
 * Six of the seven callbacks resolve a string-resource URL and open it in the web view destination
 * through the directions factory. The redeem-flights callback instead passes the redeem-miles URL
 * through ServerOverride and hands it to an activity-scoped view model as a deep link.
 */
package pl.droidsonroids.quatavel.feature.main.privovik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import home.HomeViewModel
import app.diagnostics.navigateDirectionIfPresent
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.droidsonroids.quatavel.base.R
import privovik.ui.PrivoVikProfileScreen
import app.webview2.BookingSsoViewModel
import app.http.ServerOverride

class PrivoVikProfileFragment : Fragment() {
    private val profileViewModel by viewModel<HomeViewModel>()

    /**
     * Activity scope means this instance is shared with other fragments of the same activity and
     * outlives this fragment.
     */
    private val redeemMilesViewModel by activityViewModel<BookingSsoViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = ComposeView(inflater.context).apply {
        // The composition is disposed when the fragment's view lifecycle ends, not when the
        // fragment itself is destroyed, so a back-stack fragment holds no stale composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            PrivoVikProfileScreen(
                viewModel = profileViewModel,
                onRedeemFlightsClick = ::navigateToRbeSearchScreen,
                onBuyMilesClick = { openUrl(R.string.more_options_buy_miles_url) },
                onClaimMilesClick = { openUrl(R.string.more_options_claim_miles_url) },
                onTransferMilesClick = { openUrl(R.string.more_options_transfer_miles_url) },
                onMileageCalculatorClick = {
                    openUrl(R.string.more_options_mileage_calculator_url)
                },
                onMyActivityClick = { openUrl(R.string.more_options_my_activity_url) },
                onInviteAndEarnClick = {
                    openUrl(R.string.more_options_invite_and_earn_url)
                },
            )
        }
    }

    private fun navigateToRbeSearchScreen() {
        // The URL is rewritten by ServerOverride before it reaches the view model, which handles
        // the navigation itself.
        redeemMilesViewModel.handleDeeplink(ServerOverride.apply(getString(R.string.more_options_redeem_miles_url)))
    }

    /**
     * Every web entry opens with no enrollment, with the introduction shown and flagged as coming
     * from the More section; only the URL differs.
     */
    private fun openUrl(@StringRes urlRes: Int) {
        findNavController().navigateDirectionIfPresent(
            PrivoVikProfileDirections.createEnrollmentAction(
                benefitEnrollment = null,
                url = getString(urlRes),
                showIntroduction = true,
                isFromMore = true,
            )
        )
    }
}
