/*
 * Renders the footer under the pre-seat-map screen: an add-seats button and an underlined
 * change-seats button, each shown only when the pre-seat-map state allows it. Both buttons report
 * their SeatChangeMode through the single onForwardButtonClick callback. The shared loader state
 * decides which button shows progress and disables the other, so only one mode can be requested
 * while a load runs.
 */
package seatmap.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.seatmap2.LoadingKind
import app.seatmap2.PreSeatMapViewState
import app.seatmap2.SeatChangeMode
import app.seatmap2.SeatMapViewState
import pl.droidsonroids.quatavel.base.R

@Composable
internal fun PreSeatMapFooter(
    preSeatMapViewState: PreSeatMapViewState,
    seatMapViewState: SeatMapViewState,
    onForwardButtonClick: (SeatChangeMode) -> Unit
) {
    if (preSeatMapViewState.canAddSeats) {

        Spacer(modifier = Modifier.height(16.dp))

        // The add button spins only for AddLoading and is disabled only during ChangeLoading, so
        // it stays usable when no load is running.
        val isAddLoading = seatMapViewState.seatMapShowLoaderState == LoadingKind.AddLoading
        val isNotChangeLoading =
            seatMapViewState.seatMapShowLoaderState != LoadingKind.ChangeLoading


        SeatMapButton(title = stringResource(R.string.seat_map_pre_screen_add_seats_button_title),
            onClick = { addSeats(onForwardButtonClick) },
            loading = isAddLoading,
            enabled = isNotChangeLoading)
    }

    if (preSeatMapViewState.canChangeSeats) {

        // 8dp separates the two buttons when both are shown; otherwise 16dp sits above the lone
        // change button.
        Spacer(modifier = Modifier.height(if (preSeatMapViewState.canAddSeats) 8.dp else 16.dp))

        val isChangeLoading = seatMapViewState.seatMapShowLoaderState == LoadingKind.ChangeLoading
        val isNotAddLoading = seatMapViewState.seatMapShowLoaderState != LoadingKind.AddLoading


        // During ChangeLoading the change button shows as selected rather than spinning, and it is
        // disabled while an add load runs.
        SeatMapUnderlinedButton(title = stringResource(R.string.seat_map_pre_screen_change_seats_button_title),
            onClick = { changeSeats(onForwardButtonClick) },
            selected = isChangeLoading,
            enabled = isNotAddLoading)
    }

    // The bottom gap is 8dp after the change button and 16dp otherwise, including when neither
    // button is shown.
    Spacer(modifier = Modifier.height(if (preSeatMapViewState.canChangeSeats) 8.dp else 16.dp))
}

private fun changeSeats(onForwardButtonClick: (SeatChangeMode) -> Unit) {
    onForwardButtonClick(SeatChangeMode.ChangeSeats)
}

private fun addSeats(onForwardButtonClick: (SeatChangeMode) -> Unit) {
    onForwardButtonClick(SeatChangeMode.AddSeats)
}
