/*
 * Hosts the Compose login flow inside a fragment and connects it to two activity-scoped view
 * models and one fragment-scoped login view model. A navigation argument picks the screen type,
 * which decides which actions are enabled and how login and close behave. In onCreate, coroutines
 * collect session flows for navigation, loading, errors and biometric changes. Two more collectors
 * refresh the booking configuration after a login. Actions from the composable either go to view
 * model methods or to helpers that open web views or app destinations.
 */
package pl.droidsonroids.quatavel.feature.main.login

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.navigation.NavigationDestination
import auth.LoginScreenType
import app.webview2.BookingSsoViewModel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.login.LoginFragmentArgs
import app.login.showBiometricPrompt
import login.ui.LoginNavHost
import app.diagnostics.navigateDirectionIfPresent
import app.di2.BookingNavigationDirections
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.droidsonroids.quatavel.base.R
import app.dialog.setLoading
import login.LoginViewModel

class LoginFragment : Fragment() {
    private val navArgsLazy: LoginFragmentArgs by navArgs()
    private val sessionViewModel: LoginViewModel by activityViewModel()
    private val tripsViewModel: BookingSsoViewModel by activityViewModel()
    /**
     * loginType is passed as a Koin parameter only when the view model is first resolved, so later
     * reads of the argument do not change it.
     */
    private val loginViewModel: app.login.LoginViewModel by viewModel { parametersOf(loginType) }
    /**
     * Recomputed on every read by indexing the enum entries with the ordinal argument; an ordinal
     * outside the entries range throws IndexOutOfBoundsException.
     */
    private val loginType: LoginScreenType
        get() = LoginScreenType.entries[navArgsLazy.loginOrUnlockScreenTypeOrdinal]
    /**
     * Registered as a field initializer so the launcher exists before the fragment starts, as the
     * Activity Result API requires. A returned result goes to onBiometricResult.
     */
    private val biometricLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onBiometricResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (loginType == LoginScreenType.Unlock) {
            // Leaves the unlock screen once biometrics are no longer enabled
            lifecycleScope.launch {
                // repeatOnLifecycle cancels the block when the fragment drops below STARTED and
                // restarts it on return, so these pops and navigations never run while stopped.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Only false values pass the filter, and each one pops the back stack again,
                    // so repeated false emissions pop repeatedly.
                    sessionViewModel.biometricEnabledFlow.filter { it.not() }.collect {
                        findNavController().popBackStack()
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                sessionViewModel.navigationFlow.collect {
                    navigateToHomeScreen()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emitted value is handed directly to setLoading on the child fragment
                // manager.
                sessionViewModel.loadingFlow.collect(childFragmentManager::setLoading)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                sessionViewModel.loginErrorFlow.collect(loginViewModel::showError)
            }
        }

        lifecycleScope.launch {
            // Unlike the collectors above, this one and the next stay active in lifecycleScope
            // until the fragment is destroyed. A login that completes while the fragment is
            // stopped still refreshes the configuration.
            loginViewModel.uiState.filter { it.destination is NavigationDestination.Success }.collect {
                tripsViewModel.refreshConfiguration()
            }
        }

        lifecycleScope.launch {
            // Covers the unlock path, where onLoginClick sends credentials to the session view
            // model instead of loginViewModel.
            sessionViewModel.loginFlow.collect {
                tripsViewModel.refreshConfiguration()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        ComposeView(inflater.context).apply {
            // Ties disposal of the composition to the view tree lifecycle, so it is released with
            // the fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LoginNavHost(
                    screenState = loginViewModel.uiState,
                    isGuestEnabled = loginType.isGuestEnabled,
                    isJoinEnabled = loginType.isJoinEnabled,
                    isBiometricAvailable = loginType.isBiometricAvailable,
                    onForgotPasswordClick = { navigateToForgotPasswordScreen() },
                    onGuestContinueClick = { navigateToHomeScreen() },
                    onJoinClick = { navigateToPrivoVikJoinScreen() },
                    onConfirmButtonClick = { launchBiometricConfirmation() },
                    onNavigateToHome = { navigateToHomeScreen() },
                    onNavigateToProfile = { navigateToProfileScreen() },
                    onNavigateToTrips = { navigateToTripsScreen() },
                    onLoginClick = { onLoginClick() },
                    onLoginTypeItemSelected = loginViewModel::onCredentialTypeSelected,
                    onLoginChanged = loginViewModel::onLoginInputChanged,
                    onPasswordChanged = loginViewModel::onPasswordChanged,
                    onContinueClick = loginViewModel::updateBiometricStatus,
                    onBiometricEnableDenied = loginViewModel::disableBiometrics,
                    onRetryBiometricClick = { launchBiometricConfirmation() },
                    // Closing the lock screen logs out; any other login screen just closes.
                    onCloseClick = {
                        if (loginType == LoginScreenType.Unlock) {
                            sessionViewModel.logOut()
                        } else {
                            findNavController().popBackStack()
                        }
                    },
                )
            }
        }

    private fun onBiometricResult(result: ActivityResult) {
        // Any other result code, such as a cancel, leaves the prompt closed.
        if (result.resultCode == Activity.RESULT_OK) {
            launchBiometricConfirmation()
        }
    }

    private fun onBiometricEnabled() {
        sessionViewModel.disableBiometric()
        loginViewModel.enableBiometrics()
    }

    private fun launchBiometricConfirmation() {
        // The launcher is passed to the helper so that any activity it starts reports back through
        // onBiometricResult, which reopens this prompt on RESULT_OK.
        showBiometricPrompt(
            requireActivity(),
            biometricLauncher, title = R.string.enable_biometric_title,
            requireView(),
            biometricSuccessAction = {
                onBiometricEnabled()
            },
        )
    }

    private fun navigateToPrivoVikJoinScreen() {
        // Both web view destinations take their URL from a string resource and show the navigation
        // bar.
        findNavController().navigateDirectionIfPresent(
            BookingNavigationDirections.webViewAction(
                url = getString(R.string.privovik_login_join_box_button_desination_url),
                hasNavigationBar = true,
            )
        )
    }

    private fun navigateToForgotPasswordScreen() {
        findNavController().navigateDirectionIfPresent(
            BookingNavigationDirections.webViewAction(
                url = getString(R.string.forgot_password_url),
                hasNavigationBar = true,
            )
        )
    }

    /**
     * Reached from guest continue, the home callback and every navigationFlow emission, so home
     * can be requested more than once.
     */
    private fun navigateToHomeScreen() {
        findNavController().navigateDirectionIfPresent(
            LoginFragmentDirections.toHome()
        )
    }

    private fun navigateToProfileScreen() {
        findNavController().navigateDirectionIfPresent(
            LoginFragmentDirections.toPrivovikProfile()
        )
    }

    private fun navigateToTripsScreen() {
        findNavController().navigateDirectionIfPresent(
            LoginFragmentDirections.toTrips()
        )
    }

    private fun onLoginClick() {
        // On the unlock screen the credentials are read from a snapshot of the current UI state
        // and sent to the session view model. Other screen types let loginViewModel log in from
        // its own state.
        if (loginType == LoginScreenType.Unlock) {
            val state = loginViewModel.uiState.value
            sessionViewModel.login(state.login, state.password)
        } else {
            loginViewModel.login()
        }
    }
}
