/*
 * Flattens segments and passengers into one lazy list: a leading item, then, for each segment, a
 * header followed by one row per passenger. Each row's seat state comes from seatSelectionState,
 * which searches the view state's selected seats for that segment and passenger.
 */
package seatmap.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.seatmap2.SeatMapUiPassenger
import app.seatmap2.SeatMapUiSegment
import app.seatmap2.SeatMapViewState
import app.seatmap2.SeatSelectionState

/**
 * The sheet under the seat map that lists, for each segment, every passenger with the seat chosen
 * and its price, a seat kept from an earlier session, or no seat yet.
 */
@Composable
internal fun PriceBreakdownBottomSheet(
    modifier: Modifier = Modifier,
    viewState: SeatMapViewState,
) {
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        // This item is rendered once, before all segments.
        item(content = PriceBreakdownBottomSheetSingletons.lambda1)
        // With 2 segments and 3 passengers the list has 1 + 2 × (1 + 3) = 9 items. Only the first
        // segment's header gets isFirst.
        viewState.segments.forEachIndexed { segmentIndex, segment ->
            item {
                PriceBreakdownSegmentHeader(isFirst = segmentIndex == 0, segment = segment)
            }
            // isLastRow marks the last passenger within each segment, not the last row of the
            // whole list. loyaltyTier is null for a passenger missing from the segment's tiers
            // map.
            itemsIndexed(viewState.passengers) { passengerIndex, passenger ->
                PriceBreakdownPassengerRow(
                    isLastRow = passengerIndex == viewState.passengers.lastIndex,
                    firstName = passenger.firstName,
                    lastName = passenger.lastName,
                    loyaltyTier = segment.tiers[passenger.id],
                    priceBreakdownSeat = seatSelectionState(viewState, segment, passenger),
                )
            }
        }
    }
}

/**
 * A seat chosen now wins over one kept from an earlier session.
 */
private fun seatSelectionState(
    viewState: SeatMapViewState,
    segment: SeatMapUiSegment,
    passenger: SeatMapUiPassenger,
): SeatSelectionState {
    // selectedSeats maps each seat to the passenger holding it, so finding one passenger's seat on
    // a segment means scanning all entries. The first match wins.
    val chosenSeat = viewState.selectedSeats.entries.firstOrNull { (seat, passengerId) ->
        seat.segmentId == segment.id && passengerId == passenger.id
    }?.key
    return when {
        // The price is looked up by passenger id and may be null.
        chosenSeat != null -> SeatSelectionState.Regular(chosenSeat.id, chosenSeat.prices[passenger.id])
        segment.id in passenger.previouslySelectedSeats -> SeatSelectionState.AlreadySelectedInPreviousSession
        else -> SeatSelectionState.NotSelected
    }
}
