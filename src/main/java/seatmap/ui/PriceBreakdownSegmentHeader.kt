/*
 * Renders a grey header block for one flight segment in the price breakdown. It shows the origin
 * and destination IATA codes, a 4dp gap, and then the airport names, all read from the
 * SeatMapUiSegment. The isFirst flag changes only the top corner radius.
 */
package seatmap.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.seatmap2.SeatMapUiSegment

@Composable
fun PriceBreakdownSegmentHeader(
    modifier: Modifier = Modifier,
    isFirst: Boolean,
    segment: SeatMapUiSegment,
) {
    // Only the first header gets rounded top corners
    val cornerRadius = (if (isFirst) 8 else 0).dp
    // The bottom corners stay square, and with a radius of 0 the shape is a plain rectangle.
    val itemShape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
    Column(
        modifier = modifier
            .background(Color(0xFFE9E9E9), itemShape)
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
    ) {
        PriceBreakDownSegmentIataCodesRow(originIataCode = segment.originIataCode, destinationIataCode = segment.destinationIataCode)
        Spacer(Modifier.height(4.dp))
        PriceBreakdownAirportNamesRow(segment.originAirportName, segment.destinationAirportName)
    }
}
