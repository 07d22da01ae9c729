/*
 * Shows the home country picker and wires its select, done and back actions to navigation and to
 * the activity-scoped HomeCountryViewModel. A fragment-scoped SearchViewModel reports chosen
 * country codes, and those codes are forwarded into the selection model. Done saves the country,
 * posts an empty fragment result and flags the previous screen to reload its feed. Back saves only
 * during initialization and otherwise resets the choice.
 */
package pl.droidsonroids.quatavel.feature.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.country.ui.createCountrySelectionView
import app.prefs.ConfirmationStateHolder
import app.prefs.StateHolderProvider
import app.booking.form.SearchViewModel
import home2.HomeCountrySelectionFragmentArgs
import home2.HomeCountryViewModel
import app.diagnostics.navigateDirectionIfPresent
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class HomeCountrySelectionFragment : Fragment(), StateHolderProvider {

    /**
     * The qualifier string matches the one in HomeCountrySearchFragment. The owner is this
     * fragment.
     */
    private val searchViewModel: SearchViewModel by viewModel(
        qualifier = named(SearchViewModel::class.qualifiedName + HomeCountrySelectionFragment::class.qualifiedName),
    )
    private val selectionViewModel: HomeCountryViewModel by activityViewModel()

    private val navArgs by navArgs<HomeCountrySelectionFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createCountrySelectionView(
        inflater.context,
        ::onCountrySelectClick,
        ::onDoneClick,
        ::onNavigateUpClick,
        selectionViewModel,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This callback is enabled and tied to the view lifecycle, so system back runs the same
        // save-or-reset logic as the up button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onNavigateUpClick()
            }
        })
        // Each code emitted while the view is alive is passed straight to the selection model.
        searchViewModel.countryCodeLiveData.observe(viewLifecycleOwner, selectionViewModel::onHomeCountrySelected)
    }

    override val stateHolders: Array<out ConfirmationStateHolder>
        get() = arrayOf(
            searchViewModel,
        )

    private fun onCountrySelectClick() {
        findNavController().navigateDirectionIfPresent(
            HomeCountrySelectionDirections.toHomeCountrySearchFragment(),
        )
    }

    private fun onDoneClick() {
        selectionViewModel.saveHomeCountry()

        // The result carries no data; listeners only learn that the home country request finished.
        val resultBundle = Bundle.EMPTY
        setFragmentResult(REQUEST_CHANGE_HOME_COUNTRY, resultBundle)

        // The flag is written on the previous entry's saved state before navigating up, so it is
        // already set when that screen resumes.
        findNavController().apply {
            previousBackStackEntry?.savedStateHandle?.set(RELOAD_HOME_FEED, true)
        }.navigateUp()
    }

    private fun onNavigateUpClick() {
        // During initialization, leaving keeps the picked country and reports it like Done, but
        // without the reload flag. Otherwise the unsaved choice is discarded.
        if (navArgs.isInitialization) {
            selectionViewModel.saveHomeCountry()
            setFragmentResult(REQUEST_CHANGE_HOME_COUNTRY, Bundle.EMPTY)
        } else {
            selectionViewModel.resetHomeCountry()
        }
        findNavController().navigateUp()
    }

    companion object {

        private const val REQUEST_CHANGE_HOME_COUNTRY = "REQUEST_CHANGE_HOME_COUNTRY"
        private const val RELOAD_HOME_FEED = "RELOAD_HOME_FEED"
    }
}
