/*
 * Shows the travel alerts screen from the view model's UI state. Until the state is Loaded it
 * shows a loader. Once Loaded it lays out a scrolling column with a header that carries the close
 * callback, then a preview, then one details entry for each travel alert in the loaded feed.
 */
package app.ui.alert

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.graphics.Color
import home2.HomeViewModel
import app.composable.Loader
import app.flyer.model.HomeViewState

@Composable
internal fun AlertsScreen(
    viewModel: HomeViewModel,
    onTravelAlertsCloseClick: () -> Unit
) {
    // collectAsState subscribes this composable to uiState, so each new state recomposes it and
    // can switch it between the loader and the list.
    val state = viewModel.uiState.collectAsState()
    val feedState = state.value
    if (feedState is HomeViewState.Loaded) {
        Scaffold(
            containerColor = Color(4280885030),
            content = { innerPadding ->
                val loadedState = state.value as HomeViewState.Loaded
                LazyColumn(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize()
                ) {
                    item {
                        Header(onTravelAlertsCloseClick = onTravelAlertsCloseClick)
                    }
                    item {
                        AlertsPreview()
                    }
                    // Entries come straight from the loaded feed's travelAlerts, so an empty list
                    // leaves only the header and the preview.
                    items(loadedState.feed.travelAlerts) { alert ->
                        AlertDetails(alert)
                    }
                }
            }
        )
    } else {
        Loader()
    }
}
