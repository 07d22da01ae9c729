/*
 * Fills in the confirmation screen's hooks. The status comes from the navigation arguments,
 * analytics go to the SyvovioViewModel, and the navigation target is the MMB main screen.
 */
package pl.droidsonroids.quatavel.feature.syvovio

import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import app.confirmation.ui.BaseConfirmationFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.droidsonroids.quatavel.domain.manage.confirmation.model.ConfirmationStatus
import solnenex.SolneNexFragmentArgs
import repricing.SyvovioViewModel

class SolneNexFragment : BaseConfirmationFragment() {

    private val syvovioViewModel: SyvovioViewModel by viewModel()

    private val args: SolneNexFragmentArgs by navArgs()

    /**
     * Only a Success status sets shouldRefreshPnr to true; any other status passes false.
     */
    override val navigationTarget: NavDirections
        get() = SolneNexDirections.toMmbMainAction(
            shouldRefreshPnr = confirmationStatus == ConfirmationStatus.Success
        )

    override val confirmationStatus
        get() = args.status

    override val analyticsTracker
        get() = syvovioViewModel
}
