/*
 * Acts as a routing step. When it is created, it navigates to the main booking screen if that
 * action applies, then starts loading selectable passengers.
 */
package pl.droidsonroids.quatavel.feature.mmb.melnovia

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import feature.mmb.overview.ManageBookingViewModel
import app.diagnostics.navigateDirectionIfPresent
import org.koin.androidx.viewmodel.ext.android.viewModel

class MelnoViaRouterFragment : Fragment() {

    /**
     * Fragment-scoped, so this is a separate instance from the activity-scoped one.
     */
    private val tripsViewModel: ManageBookingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findNavController().navigateDirectionIfPresent(MelnoViaRouterFragmentDirections.toMmbMainFragment())
        tripsViewModel.loadSelectablePassengers()
    }
}
