/*
 * Shows a modal bottom sheet for a tapped seat on the seat map. It titles the sheet with the seat
 * id, then shows either an empty-state message or a lazy list of passengers who may take that
 * seat. Below the list comes a 3D thumbnail when the seat's segment has a layout type and a web
 * view is available. The caller must set selectionSheetSeat before composing the sheet. Each
 * passenger row reports a SeatSelectionAction through onButtonClick, and the sheet keeps no state
 * of its own but redraws from the SeatMapViewState it receives.
 */
package seatmap.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.seatmap2.ClickedSeat
import app.seatmap2.SeatMapUiSegment
import app.seatmap2.SeatMapViewState
import app.seatmap2.SeatSelectionAction
import theme.appFontFamily
import pl.droidsonroids.quatavel.base.R

/**
 * Shown in place of the passenger list when no passenger passes canSelectSeat for the clicked
 * seat.
 */
@Composable
private fun EmptyState() {
    Text(
        text = stringResource(R.string.seat_map_exit_row_sheet_empty_text),
        modifier = Modifier.padding(16.dp),
        style = TextStyle(
            color = Color(0xFF363636),
            fontSize = 14.sp,
            fontFamily = appFontFamily,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp,
        )
    )
}

@Composable
private fun PassengersColumn(
    viewState: SeatMapViewState,
    clickedSeat: ClickedSeat,
    onClick: (SeatSelectionAction) -> Unit
) {
    // first throws NoSuchElementException if no segment has the clicked seat's segmentId.
    val seatMapSegment = viewState.segments.first { it.id == clickedSeat.segmentId }

    LazyColumn(
        contentPadding = PaddingValues(vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // PassengerList is a plain function rather than a LazyListScope extension, so the receiver
        // scope is passed in and used through with.
        PassengerList(viewState, clickedSeat, seatMapSegment, onClick, this)
    }
}

private fun PassengerList(
    viewState: SeatMapViewState,
    clickedSeat: ClickedSeat,
    seatMapUiSegment: SeatMapUiSegment,
    onClick: (SeatSelectionAction) -> Unit,
    lazyListScope: androidx.compose.foundation.lazy.LazyListScope
) {
    // This uses the same canSelectSeat filter as the sheet's empty check, so the list has at least
    // one row whenever this column is shown.
    val passengers = viewState.passengers.filter {
        it.canSelectSeat(clickedSeat, viewState.isInSeatChangeFlow)
    }
    with(lazyListScope) {
        // Rows are keyed by passenger id, so ids must be unique within the filtered list because
        // LazyColumn rejects duplicate keys.
        items(
            count = passengers.size,
            key = { passengers[it].id.value },
            contentType = { null }
        ) { index ->
            val passenger = passengers[index]
            // Seats of this segment already taken by this passenger
            val passengerSelection = viewState.selectedSeats.filter { (seat, passengerId) ->
                passengerId == passenger.id && seat.segmentId == seatMapUiSegment.id
            }
            // The order of the checks matters. If the passenger holds 12A in this segment and 12A
            // was clicked, the result is Remove. If they hold 14C and 12A was clicked, it is
            // Change. If they hold nothing here, it is Select.
            val action = when {
                passengerSelection.keys.contains(clickedSeat) -> SeatSelectionButtonType.Remove
                passengerSelection.keys.isNotEmpty() -> SeatSelectionButtonType.Change
                else -> SeatSelectionButtonType.Select
            }

            // Either lookup yields null when the map has no entry for this passenger, and
            // PassengerRow receives that null as is.
            val price = clickedSeat.prices[passenger.id]
            val tier = seatMapUiSegment.tiers[passenger.id]

            // The boolean sent in SeatSelectionAction is true for Select and Change, and false
            // only for Remove.
            PassengerRow(
                firstName = passenger.firstName,
                lastName = passenger.lastName,
                onButtonClick = { onClick(SeatSelectionAction(clickedSeat, passenger.id, action != SeatSelectionButtonType.Remove)) },
                loyaltyTier = tier,
                priceCentsWithCurrency = price,
                seatSelectionButtonType = action,
            )
        }
    }
}

@Composable
private fun TitleHeader(title: String, onCloseClick: () -> Unit) {
    // The layout runs from left to right: a 16dp gap, the title taking all remaining width, the
    // close button pinned to the top, then a 3dp gap.
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            text = title,
            style = TextStyle(
                color = Color(0xFF14141F),
                fontSize = 22.sp,
                fontFamily = appFontFamily,
                fontWeight = FontWeight.Normal,
                lineHeight = 22.sp,
            )
        )
        IconButton(
            onClick = onCloseClick,
            modifier = Modifier.align(Alignment.Top)
        ) {
            // The close icon has no description of its own, while the enclosing column exposes the
            // title to accessibility services.
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
        Spacer(modifier = Modifier.width(3.dp))
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeatSelectionModalBottomSheet(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    onButtonClick: (SeatSelectionAction) -> Unit,
    sheetState: SheetState,
    seatMapViewState: SeatMapViewState,
    on3dViewMaximize: (String, String) -> Unit
) {
    // requireNotNull throws IllegalArgumentException if the sheet is composed without a selection
    // sheet seat.
    val clickedSeat = requireNotNull(seatMapViewState.selectionSheetSeat)

    // sheetMaxWidth set to Dp.Unspecified lets the sheet span the full width instead of the
    // default cap. dragHandle set to null removes the handle, so the 3dp spacers around
    // TitleHeader form the top edge.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        sheetMaxWidth = Dp.Unspecified,
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        containerColor = Color.White,
        dragHandle = null,
    ) {
        val title = stringResource(R.string.seat_map_breakdown_selected_seat_title, clickedSeat.id.value)
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .semantics { contentDescription = title }
        ) {
            Spacer(modifier = Modifier.height(3.dp))
            TitleHeader(title, onDismissRequest)
            Spacer(modifier = Modifier.height(3.dp))

            HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFE3DEDB))

            // isNullOrEmpty shows that passengers may be null. A null list, an empty list, or one
            // where every passenger fails canSelectSeat all lead to EmptyState.
            if (seatMapViewState.passengers.isNullOrEmpty() || seatMapViewState.passengers.all {
                    !it.canSelectSeat(clickedSeat, seatMapViewState.isInSeatChangeFlow)
                }) {
                EmptyState()
            } else {
                PassengersColumn(seatMapViewState, clickedSeat, onButtonClick)

                // This repeats the segment lookup that PassengersColumn makes, with the same
                // NoSuchElementException if it is missing.
                val seatSegment = seatMapViewState.segments.first { it.id == clickedSeat.segmentId }

                val layout = seatSegment.layoutType
                // The thumbnail appears only when layoutType is non-null and isWebViewAvailable
                // returns true; otherwise nothing follows the list.
                if (layout != null && isWebViewAvailable()) {
                    // The view runs in thumbnail mode at a fixed 250dp height, and requests to
                    // enlarge it are passed up through on3dViewMaximize.
                    SeatMap3dView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(250.dp)
                            .padding(horizontal = 8.dp),
                        thumbnail = true,
                        seatId = clickedSeat.id.value,
                        layoutType = layout,
                        onClose = {},
                        on3dViewMaximize = on3dViewMaximize,
                    )
                }
            }
        }
    }
}
