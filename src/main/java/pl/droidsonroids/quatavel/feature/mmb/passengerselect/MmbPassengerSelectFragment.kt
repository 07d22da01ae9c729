/*
 * Lists passengers to choose from and navigates to the screen tied to the view model's selection.
 * onViewCreated wires the parts in order: explanation visibility from the navigation arguments,
 * then the title, then the list, and last the back-navigation observer. Taps go to
 * onPassengerSelect, and each backNavigation value picks one of the MmbPassengerSelectActions
 * directions.
 */
package pl.droidsonroids.quatavel.feature.mmb.passengerselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.error3.ErrorDialogHost
import app.ui.binding2.MmbPassengerSelectBinding
import app.booking.model.BookingScreen
import app.booking.model.PassengerSelection
import app.diagnostics.navigateDirectionIfPresent
import org.koin.androidx.viewmodel.ext.android.viewModel
import passengers.select.PassengerSelectAdapter
import mmb.passengerselect.MmbPassengerSelectFragmentArgs
import mmb.passengerselect.MmbPassengerSelectViewModel
import app.booking.ui.ToolbarFragment

internal class MmbPassengerSelectFragment : ToolbarFragment(), ErrorDialogHost {

    /**
     * The binding is non-null only between onCreateView and onDestroyView.
     */
    private var binding: MmbPassengerSelectBinding? = null

    /**
     * This throws a NullPointerException if read outside that window.
     */
    private val requiredBinding: MmbPassengerSelectBinding
        get() = binding!!

    private val viewModel: MmbPassengerSelectViewModel by viewModel()

    private val navArgs: MmbPassengerSelectFragmentArgs by navArgs()

    /**
     * A new one-element array is built on each read.
     */
    override val errorSources: Array<MmbPassengerSelectViewModel> get() = arrayOf(viewModel)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MmbPassengerSelectBinding.inflate(inflater)
        return requiredBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupExplanationVisibility()
        observeScreenTitle()
        setupPassengerList()
        observeNavigationActions()
    }

    private fun observeScreenTitle() {
        viewModel.screenTitle.observe(viewLifecycleOwner, ::setScreenTitle)
    }

    private fun setupPassengerList() {
        val recyclerView = requiredBinding.passengerSelectRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val passengerSelectAdapter = PassengerSelectAdapter(viewModel::onPassengerSelect)
        // Passing false leaves views that are already attached in place instead of removing and
        // recycling them.
        recyclerView.swapAdapter(passengerSelectAdapter, false)
        viewModel.passengers.observe(viewLifecycleOwner) { passengers ->
            passengerSelectAdapter.submitList(passengers)
        }
    }

    private fun observeNavigationActions() {
        // This runs before observing because LiveData hands an active observer its current value
        // at once. A stored earlier selection would otherwise navigate again as soon as the view
        // returns.
        viewModel.resetBackNavigation()
        viewModel.backNavigation.observe(viewLifecycleOwner, ::navigateToSelectedMmbScreen)
    }

    private fun setupExplanationVisibility() {
        // Both views follow the same argument. GONE takes them out of the layout rather than
        // leaving empty space.
        requiredBinding.explanationTitle.visibility = if (navArgs.showSpecialRequestExplanation) View.VISIBLE else View.GONE
        requiredBinding.explanationText.visibility = if (navArgs.showSpecialRequestExplanation) View.VISIBLE else View.GONE
    }

    private fun setScreenTitle(screenTitle: String) {
        // The title goes through getBinding() from the parent class, not through requiredBinding.
        getBinding().root.setTitle(screenTitle)
    }

    private fun navigateToSelectedMmbScreen(navigationAction: PassengerSelection.SinglePassengerSelection?) {
        // A null action, or a target other than the three listed screens, leads to no navigation.
        when (navigationAction?.target) {
            is BookingScreen.SpecialRequestsScreen -> {
                findNavController().navigateDirectionIfPresent(MmbPassengerSelectActions.specialRequestsAction())
            }
            is BookingScreen.PrivovikScreen -> {
                findNavController().navigateDirectionIfPresent(MmbPassengerSelectActions.privovikAction())
            }
            is BookingScreen.PassportInfoScreen -> {
                findNavController().navigateDirectionIfPresent(MmbPassengerSelectActions.passportInfoAction())
            }
            else -> Unit // no-op
        }
    }
}
