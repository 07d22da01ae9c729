/*
 * Builds a two-route Compose navigation graph, home and travel_alerts, and gives the home screen a
 * Boolean trigger that tracks returns from the alerts screen. HomeNavHost creates the controller,
 * a MutableStateFlow and a destination listener. The listener runs onDestinationChanged, which may
 * write the flow after pollDelay, and Home reads the flow as a State through collectAsState. Moves
 * between the routes go only through two helpers, which check the current route before navigating
 * or popping.
 */
package app.home.ui

import android.os.Bundle
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.common.Action
import app.common.Callback1
import app.flight.MmbCredentialsItem
import app.ui.alert.AlertsScreen
import home2.HomeViewModel
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Wait before the trigger flow is written, so the value lands 100 ms after the destination change
 * the listener saw.
 */
val pollDelay: Duration = 100.milliseconds

/**
 * Compose navigation host for the Home screen and the travel alerts screen it pushes.
 */
@Composable
internal fun HomeNavHost(
    onElvaNoCardClick: Callback1<MmbCredentialsItem>,
    onLoginClick: Action,
    onMoreMenuClick: Action,
    viewModel: HomeViewModel
) {
    val scope = rememberCoroutineScope()
    // Starts false and is written only by the delayed coroutine in onDestinationChanged, so it
    // stays false until a change is seen while the last back stack entry is travel_alerts.
    val isHomeDestination = remember { MutableStateFlow(false) }
    val navController = rememberNavController()
    val listener =
        remember(navController, scope, isHomeDestination) {
            NavController.OnDestinationChangedListener { controller, destination, bundle ->
                onDestinationChanged(
                    navController,
                    scope,
                    isHomeDestination,
                    controller,
                    destination,
                    bundle
                )
            }
        }

    // Keyed on the listener, so a replaced listener is removed in onDispose before its successor
    // is added, and none stays registered after this leaves composition.
    DisposableEffect(navController, listener) {
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }

    val isHomeDestinationState = isHomeDestination.collectAsState()
    NavHost(navController = navController, startDestination = "home") {
        buildNavGraph(
            viewModel = viewModel,
            isHomeDestinationState = isHomeDestinationState,
            onElvaNoCardClick = onElvaNoCardClick,
            onLoginClick = onLoginClick,
            onMoreMenuClick = onMoreMenuClick,
            navController = navController
        )
    }
}

/**
 * When the last back stack entry is the travel alerts screen, reports after a short delay
 * whether the new destination is the home screen.
 */
private fun onDestinationChanged(
    navController: NavHostController,
    scope: CoroutineScope,
    isHomeDestination: MutableStateFlow<Boolean>,
    controller: NavController,
    destination: NavDestination,
    bundle: Bundle?
) {
    // Reads the last back stack entry as it stands when the listener runs; an empty stack gives
    // null, and then nothing is scheduled.
    val previousDestinationRoute =
        navController.currentBackStack.value.lastOrNull()?.destination?.route
    if (previousDestinationRoute == "travel_alerts") {
        // The coroutine runs in the remembered scope, so a pending write is cancelled if
        // HomeNavHost leaves composition. Example: with travel_alerts as the last entry and home
        // as the destination, the flow becomes true 100 ms later; any other destination sets it to
        // false.
        scope.launch {
            delay(pollDelay)
            isHomeDestination.value = destination.route == "home"
        }
    }
}

private fun NavGraphBuilder.buildNavGraph(
    viewModel: HomeViewModel,
    isHomeDestinationState: State<Boolean>,
    onElvaNoCardClick: Callback1<MmbCredentialsItem>,
    onLoginClick: Action,
    onMoreMenuClick: Action,
    navController: NavHostController
) {
    composable(
        route = "home"
    ) {
        Home(
            viewModel = viewModel,
            animationTriggerState = isHomeDestinationState,
            onElvaNoCardClick = onElvaNoCardClick,
            onLoginClick = onLoginClick,
            onMoreMenuClick = onMoreMenuClick,
            onTravelAlertClick = {
                navigateToTravelAlerts(navController)
            }
        )
    }
    composable(
        route = "travel_alerts",
        enterTransition = {
            expandIn(
                animationSpec = tween(300),
                expandFrom = Alignment.TopCenter
            )
        }
    ) {
        AlertsScreen(
            viewModel = viewModel,
            onTravelAlertsCloseClick = {
                popBackFromTravelAlerts(navController)
            }
        )
    }
}

private fun navigateToTravelAlerts(navController: NavHostController) {
    val currentDestinationRoute = navController.currentDestination?.route
    // A second tap while travel_alerts is already current does nothing, so no extra alerts entry
    // is pushed.
    if (currentDestinationRoute == "home") {
        navController.navigate("travel_alerts")
    }
}

private fun popBackFromTravelAlerts(navController: NavHostController) {
    val currentDestinationRoute = navController.currentDestination?.route
    // A repeated close tap after the pop does nothing, so the home entry is not popped as well.
    if (currentDestinationRoute == "travel_alerts") {
        navController.popBackStack()
    }
}
