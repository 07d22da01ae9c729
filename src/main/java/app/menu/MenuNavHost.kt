/*
 * Hosts a two-screen menu flow in Compose and lays dialogs over it that are chosen from the
 * current PricingState. The StateFlow is collected into a Compose State whose value feeds both the
 * menu screen and the dialog checks, so each emission recomposes them. Apart from two moves that
 * stay inside the host, every click goes unchanged to the caller's callbacks: about pushes the
 * about screen and back pops it. The caller owns dialog visibility: each dialog stays on screen
 * until the callbacks lead to a state where its flag or mode is cleared.
 */
package app.menu

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.ui.compose.ProgressDialog
import kotlinx.coroutines.flow.StateFlow
import pl.droidsonroids.quatavel.base.R

/**
 * Route of the start destination; NavHost's startDestination and the first composable must use the
 * same string.
 */
private const val MENU_DESTINATION_PRICING = "menu"

/**
 * Route pushed from the menu screen's about click and registered as the second destination.
 */
private const val MENU_DESTINATION_ABOUT = "about"

/**
 * Receives the State holder rather than its value, so the value is read inside the destination's
 * own composable and that destination recomposes on each emission.
 */
private fun NavGraphBuilder.buildNavGraph(
    onFlightStatusClick: () -> Unit,
    onCheckInClick: () -> Unit,
    onMmbClick: () -> Unit,
    navController: NavHostController,
    onCloseClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onClearCacheClick: () -> Unit,
    onChatClick: () -> Unit,
    onBiometricSwitchClick: () -> Unit,
    onHomeCountrySwitcherClick: () -> Unit,
    menuState: State<PricingState>,
    onLanguageChanged: () -> Unit,
    onLicensesClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    versionName: String
) {
    composable(MENU_DESTINATION_PRICING) {
        // About clicks push the about route onto this host's back stack; every other callback is
        // forwarded unchanged.
        MenuScreen(
            onFlightStatusClick = onFlightStatusClick,
            onCheckInClick = onCheckInClick,
            onMmbClick = onMmbClick,
            onAboutClick = {
                navController.navigate(MENU_DESTINATION_ABOUT)
            },
            onCloseClick = onCloseClick,
            onLogoutClick = onLogoutClick,
            onClearCacheClick = onClearCacheClick,
            onChatClick = onChatClick,
            onBiometricSwitchClick = onBiometricSwitchClick,
            onHomeCountrySwitcherClick = onHomeCountrySwitcherClick,
            viewState = menuState.value,
            onLanguageChanged = onLanguageChanged
        )
    }

    composable(MENU_DESTINATION_ABOUT) {
        // Back pops the top entry; because the about route is only pushed from the menu, this
        // returns to the menu screen.
        AboutScreen(
            onBackClick = { navController.popBackStack() },
            onLicensesClick = onLicensesClick,
            onPrivacyPolicyClick = onPrivacyPolicyClick,
            onTermsAndConditionsClick = onTermsAndConditionsClick,
            versionName = versionName
        )
    }
}

@Composable
fun MenuNavHost(
    onFlightStatusClick: () -> Unit,
    onLicensesClick: () -> Unit,
    onCloseClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onCheckInClick: () -> Unit,
    onClearCacheClick: () -> Unit,
    onChatClick: () -> Unit,
    onMmbClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    viewState: StateFlow<PricingState>,
    versionName: String,
    onLogoutConfirmClick: (Boolean) -> Unit,
    onBiometricSwitchClick: () -> Unit,
    onLogoutDialogDismiss: () -> Unit,
    onLogoutConfirmDialogClose: () -> Unit,
    onCacheClearConfirmDialogClose: () -> Unit,
    onHomeCountrySwitcherClick: () -> Unit,
    onLanguageChanged: () -> Unit
) {
    // Remembered so the back stack survives recomposition of this host.
    val controller: NavHostController = rememberNavController()
    // Collects only while the lifecycle is at least STARTED and keeps the last value otherwise;
    // the first value is the StateFlow's current value.
    val menuState = viewState.collectAsStateWithLifecycle()
    // Reading the value here subscribes this composable, so the dialog checks below re-run on
    // every new state.
    val state = getMenuState(menuState = menuState)

    // The dialogs sit beside the NavHost in the same content, so they appear over whichever
    // destination is showing.
    MaterialTheme(
        content = {
            NavHost(
                navController = controller,
                startDestination = MENU_DESTINATION_PRICING,
            ) {
                buildNavGraph(
                    onFlightStatusClick = onFlightStatusClick,
                    onCheckInClick = onCheckInClick,
                    onMmbClick = onMmbClick,
                    navController = controller,
                    onCloseClick = onCloseClick,
                    onLogoutClick = onLogoutClick,
                    onClearCacheClick = onClearCacheClick,
                    onChatClick = onChatClick,
                    onBiometricSwitchClick = onBiometricSwitchClick,
                    onHomeCountrySwitcherClick = onHomeCountrySwitcherClick,
                    menuState = menuState,
                    onLanguageChanged = onLanguageChanged,
                    onLicensesClick = onLicensesClick,
                    onPrivacyPolicyClick = onPrivacyPolicyClick,
                    onTermsAndConditionsClick = onTermsAndConditionsClick,
                    versionName = versionName
                )
            }

            when (state.tripsMode) {
                // Three buttons: the first confirms with true, the second with false, and cancel
                // does the same as dismissing outside the dialog.
                TripsMode.WithTrips -> {
                    ButtonDialog(
                        onDismissCallback = onLogoutDialogDismiss,
                        title = R.string.menu_logout_question_with_trips_dialog_ttitle,
                        buttons = arrayOf(
                            DialogButton(
                                textResourceId = R.string.menu_logout_question_with_trips_dialog_confirm_with_trips_button,
                                onClick = { onLogoutConfirmClick(true) }
                            ),
                            DialogButton(
                                textResourceId = R.string.menu_logout_question_with_trips_dialog_confirm_no_trips_button,
                                onClick = { onLogoutConfirmClick(false) }
                            ),
                            DialogButton(
                                textResourceId = R.string.cancel,
                                onClick = onLogoutDialogDismiss
                            )
                        )
                    )
                }

                // Here "no" only dismisses, and "yes" confirms with false, the same value as the
                // second button of the three-button dialog.
                TripsMode.NoTrips -> {
                    ButtonDialog(
                        onDismissCallback = onLogoutDialogDismiss,
                        title = R.string.menu_logout_question_dialog_title,
                        buttons = arrayOf(
                            DialogButton(
                                textResourceId = R.string.no,
                                onClick = onLogoutDialogDismiss
                            ),
                            DialogButton(
                                textResourceId = R.string.yes,
                                onClick = { onLogoutConfirmClick(false) }
                            )
                        )
                    )
                }

                // With no trips mode, no logout question is shown.
                null -> Unit
            }
            if (state.showLogoutConfirmation) {
                // The checks are independent, so if several flags are set together, several
                // dialogs are composed at the same time. OK and dismissal both call the same close
                // callback.
                ButtonDialog(
                    onDismissCallback = onLogoutConfirmDialogClose,
                    title = R.string.menu_logout_confirmation_dialog_title,
                    buttons = arrayOf(
                        DialogButton(
                            textResourceId = R.string.ok,
                            onClick = onLogoutConfirmDialogClose
                        )
                    )
                )
            }
            if (state.showCacheClearConfirmation) {
                ButtonDialog(
                    onDismissCallback = onCacheClearConfirmDialogClose,
                    title = R.string.menu_cache_clear_confirmation_dialog_title,
                    buttons = arrayOf(
                        DialogButton(
                            textResourceId = R.string.ok,
                            onClick = onCacheClearConfirmDialogClose
                        )
                    )
                )
            }
            if (state.showLoading) {
                // Takes no dismiss callback, so it stays until showLoading turns false.
                ProgressDialog(titleRes = R.string.loading_dialog_label)
            }
        }
    )
}

/**
 * Returns the current snapshot; because it is called inside MenuNavHost, that composable is the
 * one subscribed to the State.
 */
private fun getMenuState(
    menuState: State<PricingState>
): PricingState {
    return menuState.value
}
