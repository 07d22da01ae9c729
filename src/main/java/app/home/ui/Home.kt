/*
 * Picks what the home screen shows from the view model's UI state: a Loader while loading, or
 * LoadedHome with the loaded state, the caller's click handlers and a retry action taken from the
 * view model.
 */
package app.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.composable.Loader
import app.flight.MmbCredentialsItem
import app.flyer.model.HomeViewState
import home2.HomeViewModel

@Composable
internal fun Home(
    modifier: Modifier = Modifier,
    viewModel: HomeViewModel,
    animationTriggerState: State<Boolean>,
    onElvaNoCardClick: (MmbCredentialsItem) -> Unit,
    onLoginClick: () -> Unit,
    onMoreMenuClick: () -> Unit,
    onTravelAlertClick: () -> Unit
) {
    // Recomposes this function each time the view model's state flow emits a new value.
    val uiState by viewModel.uiState.collectAsState()

    // Binding the value to a local val lets the Loaded branch smart cast, which the delegated
    // uiState property can't. Any value other than the two matched here draws nothing.
    when (val nonNullUiState = uiState) {
        is HomeViewState.Loaded -> {
            // Keyed on viewModel, so LoadedHome gets the same retry reference across
            // recompositions, and a new one only when a different view model is passed.
            val homeRetryAction =
                remember(viewModel) {
                    viewModel::loadHomeFeed
                }
            LoadedHome(
                modifier = modifier,
                state = nonNullUiState,
                animationTriggerState = animationTriggerState,
                onElvaNoCardClick = onElvaNoCardClick,
                onTryAgainClick = homeRetryAction,
                onTravelAlertClick = onTravelAlertClick,
                onLoginClick = onLoginClick,
                onMoreMenuClick = onMoreMenuClick
            )
        }
        HomeViewState.Loading -> Loader()
    }
}
