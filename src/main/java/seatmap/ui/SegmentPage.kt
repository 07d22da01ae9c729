/*
 * Picks one segment by page index and stacks its legend, a section indicator and the section grid
 * in a full-size column. selectedSection is the one state that the indicator and the grid
 * callbacks change and that the grid content reads, so changing it recomposes the grid with the
 * new index.
 */
package seatmap.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.seatmap2.ClickedSeat
import app.seatmap2.SeatMapViewState
import mmb.seatmap.grid.EdgeSectionMeasurer
import mmb.seatmap.grid.FullRowMeasurer
import mmb.seatmap.grid.SeatMapSectionGrid
import mmb.seatmap.grid.addColumnHeaders
import mmb.seatmap.grid.renderSection

/**
 * The seat map of one segment: its legend, and the cabin grid shown one section (the seats between
 * two aisles) at a time. Only the seats of the shown section can be tapped.
 */
@Composable
internal fun SegmentPage(
    onSeatClick: (ClickedSeat) -> Unit,
    pageIndex: Int,
    seatMapViewState: SeatMapViewState,
) {
    // pageIndex must lie within segments, or this lookup throws.
    val segment = seatMapViewState.segments[pageIndex]
    val columnHeaders = segment.seatMapItems.columnHeadersRow
    val sectionCount = segment.seatMapItems.columnCount
    // The state is keyed by pageIndex and saved across configuration changes, and each page starts
    // on section 0.
    var selectedSection by rememberSaveable(pageIndex) { mutableIntStateOf(0) }

    Column(modifier = Modifier.fillMaxSize()) {
        SeatMapLegend(segment = segment)
        SeatMapSectionIndicator(
            sectionCount = sectionCount,
            selectedIndex = selectedSection,
            onSelectionChanged = { selectedSection = it },
        )
        // weight(1f) gives the grid the height left below the legend and the indicator.
        SeatMapSectionGrid(
            modifier = Modifier.weight(1f),
            totalColumns = sectionCount,
            columnsPerSection = selectedSection,
            fullRowContent = { FullRowMeasurer(columnHeaders) },
            edgeSectionContent = { EdgeSectionMeasurer(columnHeaders) },
            key = { selectedSection = it },
        ) {
            // Column headers for the selected section are added before that section's rows.
            addColumnHeaders(columnHeaders = columnHeaders, sectionIndex = selectedSection)
            renderSection(
                columnsPerSection = selectedSection,
                onSeatClick = onSeatClick,
                segmentIndex = pageIndex,
                seatMapViewState = seatMapViewState,
            )
        }
    }
}
