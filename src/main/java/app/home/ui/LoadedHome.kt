/*
 * Shows the home screen for a loaded state. A background image fills the Scaffold's content area,
 * and a column on top holds a fixed app bar above a vertically scrolling body. The body stacks a
 * hero pager with an optional error section and alert card drawn over it, then a card section and
 * an info-card pager, all read from the state's feed. Callbacks pass straight to the children.
 */
package app.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.compose.ErrorSection
import app.hero.HeroPager
import app.flyer.model.HomeViewState
import app.flight.MmbCredentialsItem
import kotlinx.collections.immutable.toImmutableList
import pl.droidsonroids.gulfair.main.R
import app.ui.alert.AnimatedAlertCard

@Composable
internal fun LoadedHome(
    modifier: Modifier = Modifier,
    state: HomeViewState.Loaded,
    animationTriggerState: State<Boolean>,
    onElvaNoCardClick: (MmbCredentialsItem) -> Unit,
    onTryAgainClick: () -> Unit,
    onTravelAlertClick: () -> Unit,
    onLoginClick: () -> Unit,
    onMoreMenuClick: () -> Unit
) {

    // Remembered so the same host survives recomposition. The Scaffold draws it, and
    // HomeCardSection receives it below, so that section's snackbars appear here.
    val snackbarHostState = remember { SnackbarHostState() }

    Scaffold(
        modifier = modifier,
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
        containerColor = Color(0xFFE3DEDB),
    ) { padding ->
        // Background image drawn behind the scrollable content
        Image(
            painter = painterResource(R.drawable.background_home),
            contentDescription = null,
            modifier = Modifier.padding(padding).fillMaxSize(),
            contentScale = ContentScale.FillHeight
        )
        // Uses the same Scaffold padding as the background image, so the content and the image
        // cover one area.
        Column(modifier = Modifier.padding(padding).fillMaxSize()) {
            // The app bar sits outside the scrolling column, so it stays in place while the body
            // scrolls.
            HomeAppBar(onMoreMenuClick)
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // In a Box, later children draw over earlier ones, so the error section and alert
                // card overlay the hero pager instead of pushing it down.
                Box(modifier = Modifier.fillMaxSize()) {
                    Column {
                        HeroPager(animationTriggerState, state.feed)
                    }
                    // The error section is composed only when errorType is non-null, and the alert
                    // card only when the alert list is non-empty.
                    if (state.errorType != null) {
                        ErrorSection(errorState = state.errorType, onTryAgainClick = onTryAgainClick)
                    }
                    if (state.feed.travelAlerts.isNotEmpty()) {
                        AnimatedAlertCard(
                            alerts = state.feed.travelAlerts.toImmutableList(),
                            onClick = { onTravelAlertClick() }
                        )
                    }
                }
                // In the pager below, the page count comes from a lambda over infoCards. An empty
                // list gives zero pages, and each page index stays inside the list.
                HomeCardSection(state, onElvaNoCardClick, onLoginClick, snackbarHostState)
                // One pager page per card of the loaded state
                HorizontalPager(
                    state = rememberPagerState(pageCount = { state.feed.infoCards.size }),
                    contentPadding = PaddingValues(horizontal = 20.dp, vertical = 12.dp),
                    pageSpacing = 16.dp,
                    verticalAlignment = Alignment.Bottom
                ) { page ->
                    InfoCard(content = state.feed.infoCards[page])
                }
            }
        }
    }
}
