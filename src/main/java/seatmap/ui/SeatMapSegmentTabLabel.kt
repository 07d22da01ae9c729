/*
 * Builds a segment tab label as one row: the start text, a plane icon between two 4dp spacers, and
 * then the end text. Both texts go through SingleLabel, which styles them from isSelected, dark
 * and bold when selected and grey and normal weight otherwise.
 */
package seatmap.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.droidsonroids.gulfair.base.R
import pl.droidsonroids.gulfair.seatmap.R as SeatmapR
import theme.appFontFamily

@Composable
fun SeatMapSegmentTabLabel(
    modifier: Modifier = Modifier,
    startLabel: String,
    endLabel: String,
    isSelected: Boolean
) {
    // The padding is chained after the caller's modifier, so it sits inside any size or background
    // the caller sets.
    Row(
        modifier = modifier.padding(horizontal = 24.dp, vertical = 12.dp)
    ) {
        SingleLabel(startLabel, isSelected)
        Spacer(modifier = Modifier.width(4.dp))
        // Only the icon is centred vertically, while the two texts keep the row's default top
        // alignment.
        Image(
            painter = painterResource(SeatmapR.drawable.ic_seatmap_plane),
            contentDescription = stringResource(R.string.seat_map_segments_separator_icon_content_description),
            modifier = Modifier
                .padding(2.dp)
                .align(Alignment.Companion.CenterVertically)
        )
        Spacer(modifier = Modifier.width(4.dp))
        SingleLabel(endLabel, isSelected)
    }
}

/**
 * Selection changes color and weight together, while the 16sp size and 19.2sp line height (1.2 ×
 * 16) stay fixed.
 */
@Composable
private fun SingleLabel(text: String, isSelected: Boolean) {
    Text(
        text = text,
        style = TextStyle(
            color = if (isSelected) Color(0xFF14141F) else Color(0xFF676767),
            fontSize = 16.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            fontFamily = appFontFamily,
            lineHeight = 19.2.sp
        )
    )
}
