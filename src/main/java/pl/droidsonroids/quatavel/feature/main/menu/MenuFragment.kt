/*
 * Shows the app menu as a Compose screen inside a fragment and routes each menu action either to a
 * MenuViewModel call or to a navigation into the in-app web view. MenuViewModel feeds two flows
 * into this fragment. events is collected for the fragment's whole life and refreshes the shared
 * booking page. secondaryEvents is collected only while the view is started and asks the user to
 * turn on biometrics. A result from the biometric launcher with RESULT_OK shows that prompt again.
 * A fragment result under REQUEST_CHANGE_HOME_COUNTRY makes the view model reload the home
 * country.
 */
package pl.droidsonroids.quatavel.feature.main.menu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.login.showBiometricPrompt
import app.destinations.DeepLinkBuilder
import app.webview2.BookingSsoViewModel
import kotlinx.coroutines.launch
import licenses.startLicensesActivity
import menuscreen.MenuViewModel
import app.menu.MenuNavHost
import app.di2.BookingNavigationDirections
import app.diagnostics.navigateDirectionIfPresent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.droidsonroids.quatavel.base.R

class MenuFragment : Fragment() {

    private val menuViewModel: MenuViewModel by viewModel()
    /**
     * Scoped to the host activity, so refreshConfiguration reloads the booking page the activity
     * and its other fragments share.
     */
    private val bookingViewModel: BookingSsoViewModel by activityViewModel()
    /**
     * Resolved through Koin and used only to build the manage-booking URL, on every click of that
     * item.
     */
    private val biometricHelper: DeepLinkBuilder by inject()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED. Every result is handed to onBiometricResult.
     */
    private val biometricLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onBiometricResult(it)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than with the view, so a result set while this fragment
        // sat on the back stack is delivered once it is started again.
        setFragmentResultListener("REQUEST_CHANGE_HOME_COUNTRY") { requestKey, bundle ->
            onHomeCountryChanged(requestKey, bundle)
        }
        // Every event from menuViewModel.events (a finished logout) reloads the booking page from
        // its start URL, now without the member's token.
        // This collector lives for the whole fragment, not only for the view.
        lifecycleScope.launch {
            menuViewModel.events.collect { bookingViewModel.refreshConfiguration() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return. So a prompt is never raised
            // on a stopped screen, and requireView in promptBiometricEnable finds a view.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                menuViewModel.secondaryEvents.collect {
                    promptBiometricEnable()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(inflater.context).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed even though the fragment may live on in the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Web links pass whether the web view shows a navigation bar. Flight status,
                // check-in, chat and manage booking get one, while privacy policy and terms do
                // not.
                MenuNavHost(
                    onFlightStatusClick = { openUrl(getString(R.string.flight_status_url), true) },
                    onLicensesClick = this@MenuFragment::startLicensesActivity,
                    onCloseClick = { findNavController().popBackStack() },
                    onLogoutClick = menuViewModel::onLogoutClick,
                    onCheckInClick = { openUrl(getString(R.string.check_in_url), true) },
                    onClearCacheClick = menuViewModel::onClearCacheClick,
                    onChatClick = { openUrl(getString(R.string.menu_chat_url), true) },
                    onMmbClick = { openUrl(biometricHelper.buildDeepLink(), true) },
                    onPrivacyPolicyClick =
                        { openUrl(getString(R.string.menu_privacy_policy_url), false) },
                    onTermsAndConditionsClick =
                        { openUrl(getString(R.string.menu_terms_and_conditions_url), false) },
                    viewState = menuViewModel.state,
                    versionName = "9.3",
                    onLogoutConfirmClick = menuViewModel::onLogoutConfirmClick,
                    onBiometricSwitchClick = menuViewModel::onBiometricSwitchClick,
                    onLogoutDialogDismiss = menuViewModel::onLogoutCancel,
                    onLogoutConfirmDialogClose = menuViewModel::onLogoutConfirmDialogClose,
                    onCacheClearConfirmDialogClose = menuViewModel::onCacheClearConfirmDialogClose,
                    onHomeCountrySwitcherClick = {
                        findNavController().navigateDirectionIfPresent(
                            MenuFragmentDirections.toHomeCountrySelection(false)
                        )
                    },
                    // A new app language reloads the booking page in that language.
                    onLanguageChanged = bookingViewModel::refreshConfiguration
                )
            }
        }
    }

    /**
     * Only RESULT_OK re-shows the prompt; a cancelled or other result code does nothing.
     */
    private fun onBiometricResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            promptBiometricEnable()
        }
    }

    /**
     * Reached both from the view-scoped collector and from the launcher callback. requireActivity
     * and requireView throw if the fragment is detached or has no view. The user's confirmation
     * goes to onBiometricEnableConfirmed.
     */
    private fun promptBiometricEnable() {
        requireActivity().showBiometricPrompt(
            biometricLauncher,
            R.string.enable_biometric_title,
            requireView(),
            menuViewModel::onBiometricEnableConfirmed
        )
    }

    /**
     * The key and bundle are not read, so any result under the registered key triggers the
     * refresh.
     */
    private fun onHomeCountryChanged(requestKey: String, bundle: Bundle) {
        menuViewModel.refreshHomeCountry()
    }

    /**
     * Every menu link uses the same webViewAction arguments apart from the URL and the
     * navigation-bar flag: null first and true third.
     */
    private fun openUrl(url: String, hasNavigationBar: Boolean) {
        findNavController().navigateDirectionIfPresent(
            BookingNavigationDirections.webViewAction(null, url, true, hasNavigationBar)
        )
    }
}
