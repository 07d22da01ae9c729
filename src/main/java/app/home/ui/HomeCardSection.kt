/*
 * Lays out the home cards for a loaded state: an optional flight card first, then either a login
 * card for logged-out users or, for logged-in users, the PrivoVik card when its data is present.
 */
package app.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.privovik.ui.PrivoVikCard
import app.flight.MmbCredentialsItem
import app.flyer.model.HomeViewState
import app.base.R
import elvano.ElvaNoCard

@Composable
fun HomeCardSection(
    state: HomeViewState.Loaded,
    onElvaNoCardClick: (MmbCredentialsItem) -> Unit,
    onLoginClick: () -> Unit,
    snackbarHostState: SnackbarHostState
) {
    // The flight card depends only on elvaNo being present, whatever the login state.
    state.elvaNo?.let { elvaNo ->
        ElvaNoCard(
            modifier =
                Modifier.clickable(
                    onClickLabel = stringResource(R.string.home_upcoming_flight_click_label)
                ) {
                    // Accessibility services read the click label; a tap passes only the card's
                    // mmbCredentials to the caller.
                    onElvaNoCardClick.invoke(elvaNo.mmbCredentials)
                },
            model = elvaNo
        )
    }

    // Being logged out always wins, so the login card shows even when PrivoVik details exist. When
    // the user is logged in but privoVikHomeCardDetails or feed.uiSettings is null, this block
    // draws nothing.
    if (!state.isUserLoggedIn) {
        LoginCard(onLoginClick = onLoginClick)
    } else if (
        state.privoVikHomeCardDetails != null && state.feed.uiSettings != null
    ) {
        // Both values are null-checked just above, which lets them be passed here as non-null.
        PrivoVikCard(
            modifier = Modifier.padding(vertical = 24.dp),
            details = state.privoVikHomeCardDetails,
            uiSettings = state.feed.uiSettings,
            snackbarHostState = snackbarHostState
        )
    }
}
