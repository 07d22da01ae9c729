/*
 * Builds the screen shown before the seat map. It is a scaffold with a titled top bar and back
 * action, a scrolling list with one PreScreenListItem per passenger from preSeatMapViewState, and
 * a footer below. The footer gets both view states and the forward callback, which takes a
 * SeatChangeMode. Since the footer is the only place that callback goes here, any mode sent back
 * to the caller comes from it.
 */
package seatmap.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.composable.TopBar
import app.seatmap2.PreSeatMapViewState
import app.seatmap2.SeatChangeMode
import app.seatmap2.SeatMapViewState
import pl.droidsonroids.quatavel.base.R

@Composable
fun PreSeatMapScreen(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onForwardButtonClick: (SeatChangeMode) -> Unit,
    preSeatMapViewState: PreSeatMapViewState,
    seatMapViewState: SeatMapViewState,
) {
    // innerPadding is applied to the column so the list and footer start below the top bar rather
    // than under it.
    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(R.string.seat_map_pre_screen_title),
                onBackClick = onBackClick,
            )
        },
        containerColor = Color(0xFFF3F3F3),
    ) { innerPadding ->

        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // weight(1f) gives the list the height left once the footer is measured, so the footer
            // stays at the bottom while the passengers scroll.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                contentPadding = PaddingValues(vertical = 16.dp),
            ) {
                items(
                    items = preSeatMapViewState.passengers,
                ) { passenger ->
                    PreScreenListItem(item = passenger)
                }
            }

            PreSeatMapFooter(
                preSeatMapViewState = preSeatMapViewState,
                seatMapViewState = seatMapViewState,
                onForwardButtonClick = onForwardButtonClick,
            )
        }
    }
}
