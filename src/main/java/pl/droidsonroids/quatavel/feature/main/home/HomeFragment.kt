/*
 * Builds the home screen's root view and turns its clicks and view-model events into navigation.
 * createHomeRootView gets the home view model plus callbacks for login, the more menu and a
 * contact-details submission on a second view model. After the view is created, two flows are
 * collected on the view lifecycle scope. Refresh events send the user to country selection marked
 * as initialization, and a saved-state flag reloads the feed. The home view model is initialized
 * again on every resume.
 */
package pl.droidsonroids.quatavel.feature.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import auth.LoginScreenType
import app.flow.collectWithOnEach
import home2.HomeViewModel
import app.home.ui.createHomeRootView
import mmb.contact.ContactDetailsViewModel
import app.diagnostics.navigateDirectionIfPresent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.di2.BookingNavigationDirections

class HomeFragment : Fragment() {

    private val homeViewModel: HomeViewModel by viewModel()
    /**
     * Koin's sharedViewModel scopes this to the hosting activity, so other fragments in that
     * activity get the same instance.
     */
    private val mmbViewModel: ContactDetailsViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.context.let { context ->
        createHomeRootView(
            context = context,
            viewModel = homeViewModel,
            onLoginClick = ::navigateToLoginScreen,
            onMoreMenuClick = ::navigateToMenuScreen,
            onElvaNoCardClick = mmbViewModel::submitContactDetails,
        )
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not once per view, so coming back from another screen calls
        // initialize again.
        homeViewModel.initialize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The emitted value is ignored, and each emission navigates to country selection with
        // isInitialization set to true.
        homeViewModel.refreshEventsFlow.collectWithOnEach(viewLifecycleOwner.lifecycleScope) {
            findNavController().navigateDirectionIfPresent(
                HomeFragmentDirections.toHomeCountrySelection(isInitialization = true)
            )
        }

        // Reloads the feed when the back stack entry's saved state asks for it
        val appLaunchedFlow = findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getStateFlow(key = "RELOAD_HOME_FEED", initialValue = false)
        // With no current back stack entry, no reload flag
        // is observed.
        if (appLaunchedFlow != null) {
            appLaunchedFlow.collectWithOnEach(viewLifecycleOwner.lifecycleScope) { shouldReload ->
                if (shouldReload) {
                    homeViewModel.loadHomeFeed()
                }
            }
        }
    }

    private fun navigateToLoginScreen() {
        // Passes the enum ordinal, so reordering LoginScreenType constants changes what the login
        // screen receives.
        findNavController().navigateDirectionIfPresent(
            BookingNavigationDirections.loginAction(LoginScreenType.LoginWithoutGuestAndReturnToHome.ordinal)
        )
    }

    private fun navigateToMenuScreen() {
        findNavController().navigateDirectionIfPresent(
            HomeFragmentDirections.toMenuFragment()
        )
    }
}
