/*
 * Shows the login flow on a black scaffold with a background image, moving between the login
 * screen and two dialogs that back press and outside taps cannot close. The caller's StateFlow of
 * LoginScreenState drives everything here. Its values feed the login screen, its isLoading flag
 * lays a progress dialog over the content, and its destination field decides where to navigate.
 * Success and biometric-enable destinations open inside this host's own back stack, while Home,
 * Profile and Trips go back to the caller through callbacks. User actions pass through unchanged
 * as the caller's lambdas.
 */
package login.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.login.BiometricEnableDialog
import app.navigation.NavigationDestination
import app.login.state.LoginCredentialType
import kotlinx.coroutines.flow.StateFlow
import app.login.state.LoginScreenState
import pl.droidsonroids.gulfair.base.R.string
import pl.droidsonroids.gulfair.main.R
import app.ui.compose.ProgressDialog

@Composable
fun LoginNavHost(
    screenState: StateFlow<LoginScreenState>,
    isGuestEnabled: Boolean,
    isJoinEnabled: Boolean,
    isBiometricAvailable: Boolean,
    onForgotPasswordClick: () -> Unit,
    onGuestContinueClick: () -> Unit,
    onJoinClick: () -> Unit,
    onConfirmButtonClick: () -> Unit,
    onNavigateToHome: () -> Unit,
    onNavigateToProfile: () -> Unit,
    onNavigateToTrips: () -> Unit,
    onLoginClick: () -> Unit,
    onLoginTypeItemSelected: (LoginCredentialType) -> Unit,
    onLoginChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onContinueClick: () -> Unit,
    onBiometricEnableDenied: () -> Unit,
    onRetryBiometricClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    Scaffold(
        containerColor = Color.Black
    ) { padding: PaddingValues ->

        Image(
            painter = painterResource(id = R.drawable.privovik_background),
            contentDescription = null,
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
        )

        // Remembered so the back stack survives recomposition. The navigate calls in the effect
        // below use this same instance that the NavHost renders.
        val navController = rememberNavController()
        // Collection pauses while the lifecycle is below STARTED. Each read of state.value below
        // makes this scope recompose when the flow emits a new value.
        val state = screenState.collectAsStateWithLifecycle()
        NavHost(
            navController = navController,
            startDestination = "login",
        ) {
            composable("login") {
                PrivovikLoginScreen(
                    loginScreenState = state.value,
                    isBiometricEnabled = isBiometricAvailable,
                    isGuestContinueEnabled = isGuestEnabled,
                    isJoinEnabled = isJoinEnabled,
                    onForgotPasswordClick = onForgotPasswordClick,
                    onGuestContinueClick = onGuestContinueClick,
                    onJoinClick = onJoinClick,
                    onCloseClick = onCloseClick,
                    onLoginTypeItemSelected = onLoginTypeItemSelected,
                    onLoginChanged = onLoginChanged,
                    onPasswordChanged = onPasswordChanged,
                    onLoginClick = onLoginClick,
                    onRetryBiometricClick = onRetryBiometricClick,
                )
            }
            // Full-width dialog that back press and outside taps cannot close. The first name
            // arrives as a path segment, and if that argument is missing, requireNotNull throws
            // when the dialog is composed.
            dialog(
                route = "success/{firstName}",
                arguments = listOf(
                    navArgument("firstName") {
                        type = NavType.StringType
                    }
                ),
                dialogProperties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = false,
                )
            ) { backStackEntry ->
                val firstName = requireNotNull(backStackEntry.arguments?.getString("firstName"))
                LoginSuccessScreen(
                    firstName = firstName,
                    onContinueClick = onContinueClick
                )
            }
            // Unlike the success dialog, this one keeps the platform default width. Its two
            // buttons report to the caller's callbacks, and back press and outside taps do not
            // close it.
            dialog(
                route = "biometricEnable",
                dialogProperties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                )
            ) {
                BiometricEnableDialog(
                    onDismissButtonClick = onBiometricEnableDenied,
                    onConfirmButtonClick = onConfirmButtonClick,
                )
            }
        }

        // Drawn after the NavHost so the progress dialog sits above whichever destination is
        // showing. It leaves the composition as soon as isLoading turns false.
        if (state.value.isLoading) {
            ProgressDialog(
                titleRes = string.privovik_login_sign_in_in_progress_dialog_title
            )
        }

        // Follow the destination requested by the screen state; no destination means stay put.
        val destination = state.value.destination
        // Keyed on destination, so the effect reruns only when the value changes. Emitting the
        // same destination twice in a row does not navigate again, and recomposition alone never
        // repeats it.
        LaunchedEffect(destination) {
            when (destination) {
                // Home, Profile and Trips leave this host, so their navigation goes to the caller
                // rather than to navController.
                NavigationDestination.Home -> {
                    onNavigateToHome()
                }
                NavigationDestination.Profile -> {
                    onNavigateToProfile()
                }
                is NavigationDestination.Success -> {
                    // Fills the route placeholder with the name. For example, firstName "Anna"
                    // gives "success/Anna", which matches the success dialog route declared above.
                    navController.navigate(
                        "success/{firstName}".replace(
                            oldValue = "{firstName}",
                            newValue = destination.firstName
                        )
                    )
                }
                NavigationDestination.BiometricEnable -> {
                    navController.navigate("biometricEnable")
                }
                NavigationDestination.Trips -> {
                    onNavigateToTrips()
                }
                null -> Unit
            }
        }
    }
}
