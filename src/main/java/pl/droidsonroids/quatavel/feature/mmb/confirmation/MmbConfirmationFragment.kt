/*
 * Adapts the shared confirmation base screen to this flow by overriding three members: the
 * navigation target, the analytics view model and the confirmation status, which is read from
 * navigation arguments.
 */
package pl.droidsonroids.quatavel.feature.mmb.confirmation

import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import app.confirmation.ui.BaseConfirmationFragment
import mmbconfirmation.MmbConfirmationAnalyticsViewModel
import mmbconfirmation.MmbConfirmationFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.droidsonroids.quatavel.domain.manage.confirmation.model.ConfirmationStatus

class MmbConfirmationFragment : BaseConfirmationFragment() {

    /**
     * A new direction is built on each read, and shouldRefreshPnr is always true.
     */
    override val navigationTarget: NavDirections
        get() = MmbConfirmationFragmentDirections.actionToMmbMainFragment(true)

    override val analyticsTracker: MmbConfirmationAnalyticsViewModel by viewModel()

    /**
     * Navigation arguments; confirmationStatus is read from them.
     */
    private val mmbViewModel: MmbConfirmationFragmentArgs by navArgs()

    override val confirmationStatus: ConfirmationStatus
        get() = mmbViewModel.confirmationStatus
}
