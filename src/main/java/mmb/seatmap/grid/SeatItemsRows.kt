/*
 * Builds the lazy-grid cells for one flight segment of a seat map. renderSection gathers the seats
 * picked in the view state for this segment and the seats the segment marks as previously
 * selected, turns each into passenger initials, then emits every seat row through addRowCells.
 * Each row becomes an exit-or-spacer cell, one cell per aisle or seat item, and a closing
 * exit-or-spacer cell, so a row of n items takes n + 2 grid cells.
 */
package mmb.seatmap.grid

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.graphics.Color
import app.seatmap2.ClickedSeat
import app.seatmap2.SeatMapViewState
import app.seatmap3.PassengerId
import app.seatmap3.SeatCategory
import app.seatmap3.SeatId
import app.seatmap3.SeatMapItem
import app.seatmap3.SeatMapShowSeatItems
import app.ui.common.initialsOf
import kotlinx.collections.immutable.toPersistentMap
import seatmap.ui.SeatMapExitCell
import seatmap.ui.SeatMapRegularCell
import seatmap.ui.SeatMapRowNumberCell
import seatmap.ui.SeatMapSpacerCell

/**
 * Links a seat to a passenger until the initials are resolved; the flag tells previously selected
 * seats apart from the ones picked in the current view state.
 */
private data class SelectedSeat(
    val passengerId: PassengerId,
    val isPreviouslySelected: Boolean,
)

private fun LazyGridScope.addRowCells(
    showRowSeatItem: SeatMapShowSeatItems,
    selectedUiSeatsBySeatId: Map<SeatId, SelectedUiSeat>,
    freeLeftSegmentsCount: Int,
    onSeatClick: ((ClickedSeat) -> Unit)?,
) {
    addExitOrEmptyCell(showRowSeatItem.isExitRow)
    /**
     * Counts the operative aisles passed so far in this row; inoperative aisles add nothing.
     */
    var accum = 0
    showRowSeatItem.items.forEach { seatMapItem ->
        when (seatMapItem) {
            is SeatMapItem.Aisle -> {
                accum += if (seatMapItem.isInoperative) 0 else 1
                addAisleOrRowNumberCell(
                    aisle = seatMapItem,
                    rowNumber = showRowSeatItem.rowNumber,
                )
            }

            is SeatMapItem.Seat -> {
                val selectedInfo = selectedUiSeatsBySeatId[seatMapItem.id]
                // Only seats whose count of preceding operative aisles equals
                // freeLeftSegmentsCount get the divider and the click handler. For example, with a
                // value of 1 and items Seat, Aisle, Seat, the first seat is not clickable and the
                // last one is.
                addRegularCell(
                    seatItem = seatMapItem,
                    isSelected = accum == freeLeftSegmentsCount,
                    selectedInitials = selectedInfo?.initials,
                    onSeatClick = if (accum == freeLeftSegmentsCount) onSeatClick else null,
                    isPreviouslySelected = selectedInfo?.isPreviouslySelected ?: false,
                )
            }
        }
    }
    /**
     * The closing cell mirrors the opening one, so every row starts and ends with the same kind of
     * cell.
     */
    addExitOrEmptyCell(showRowSeatItem.isExitRow)
}

private fun LazyGridScope.addAisleOrRowNumberCell(aisle: SeatMapItem.Aisle, rowNumber: String) {
    item {
        if (aisle.isInoperative) {
            SeatMapSpacerCell() // inoperative means we don't show row number
        } else {
            SeatMapRowNumberCell(text = rowNumber)
        }
    }
}

private fun LazyGridScope.addExitOrEmptyCell(isExitRow: Boolean) {
    item {
        if (isExitRow) {
            SeatMapExitCell()
        } else {
            SeatMapSpacerCell()
        }
    }
}

private fun LazyGridScope.addRegularCell(
    seatItem: SeatMapItem.Seat,
    selectedInitials: String?,
    isSelected: Boolean,
    onSeatClick: ((ClickedSeat) -> Unit)?,
    isPreviouslySelected: Boolean,
) {
    item {
        // Seats that hold a passenger's initials are drawn highlighted.
        val fillColor = seatItem.fillColor(
            highlighted = selectedInitials != null,
        )

        SeatMapRegularCell(
            colors = fillColor,
            label = selectedInitials,
            onClick = if (onSeatClick != null && seatItem.category.isAvailable) {
                {
                    onSeatClick(
                        ClickedSeat(
                            id = seatItem.id,
                            segmentId = seatItem.segmentId,
                            isExitRow = seatItem.isExitRow,
                            prices = seatItem.prices.toPersistentMap()
                        )
                    )
                }
            } else {
                null
            },
            isBassinet = seatItem.category == SeatCategory.Bassinet,
            showDivider = isSelected,
            textColor = Color(if (isPreviouslySelected) 0xFFAD9D73 else 0xFFFFFFFF),
        )

    }
}

fun LazyGridScope.renderSection(
    columnsPerSection: Int,
    onSeatClick: (ClickedSeat) -> Unit,
    segmentIndex: Int,
    seatMapViewState: SeatMapViewState,
) {
    with(seatMapViewState) {
        val segment = segments[segmentIndex]

        // Keeps only this segment's picks and rekeys them by the bare seat id, so they match the
        // seat items in the rows.
        val unavailableSelections = selectedSeats
            .filterKeys { it.segmentId == segment.id }
            .mapKeys { (key, _) -> key.id }
            .mapValues { (_, passengerId) ->
                SelectedSeat(
                    passengerId = passengerId,
                    isPreviouslySelected = false,
                )
            }

        val previouslySelected = segment.seatMapItems.previouslySelectedSeats
            .associateBy(
                { it.seatId },
                {
                    SelectedSeat(
                        passengerId = it.passengerId,
                        isPreviouslySelected = true,
                    )
                }
            )

        // Map plus gives the right operand priority, so a seat found in both maps is shown as
        // previously selected. first throws NoSuchElementException if no passenger has the stored
        // id.
        val selectedUiSeatsBySeatId = (unavailableSelections + previouslySelected)
            .mapValues { (_, selectedSeat) ->
                SelectedUiSeat(
                    initials = passengers
                        .first { it.id == selectedSeat.passengerId }
                        .run {
                            initialsOf(
                                firstName = firstName,
                                lastName = lastName,
                            )
                        },
                    isPreviouslySelected = selectedSeat.isPreviouslySelected
                )
            }

        segment.seatMapItems
            .seatItemRows
            .forEach { seatItem ->
                addRowCells(
                    showRowSeatItem = seatItem,
                    selectedUiSeatsBySeatId = selectedUiSeatsBySeatId,
                    freeLeftSegmentsCount = columnsPerSection,
                    onSeatClick = onSeatClick,
                )
            }
    }
}
