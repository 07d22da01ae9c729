/*
 * Draws the header row of the price breakdown table, with a passenger label at the start, a seat
 * label at the end, and a thin grey vertical line on each side. The outer row takes its height
 * from the smallest intrinsic height of its children, so the two lines stretch exactly to the
 * height of the padded label row.
 */
package seatmap.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily
import pl.droidsonroids.quatavel.base.R

@Composable
@Suppress("MagicNumber")
internal fun PriceBreakdownColumnHeader(modifier: Modifier = Modifier) {
    // IntrinsicSize.Min gives the row a bounded height equal to its tallest child, which is the
    // padded label row. The dividers fill that height. Without it, they would have no height to
    // match.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
    ) {
        VerticalDivider(thickness = 1.dp, color = Color(color = 0xFFE9E9E9))
        // weight(1f) gives this row all the width left after the two 1 dp dividers. SpaceBetween
        // then pins the first label to the start and the second to the end, with 16 dp padding on
        // every side.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.seat_map_breakdown_column_passenger),
                style = TextStyle(
                    color = Color(color = 0xFF676767),
                    fontSize = 14.sp,
                    fontFamily = appFontFamily,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 18.2.sp
                )
            )
            // SpaceBetween only hands out spare width. If the two translated labels fill the row,
            // this spacer still keeps at least 4 dp between them.
            Spacer(modifier = Modifier.width(width = 4.dp))
            Text(
                text = stringResource(id = R.string.seat_map_breakdown_column_seat),
                style = TextStyle(
                    color = Color(color = 0xFF676767),
                    fontSize = 14.sp,
                    fontFamily = appFontFamily,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 18.2.sp
                )
            )
        }
        // The trailing divider mirrors the leading one so that the header is closed on both sides.
        VerticalDivider(thickness = 1.dp, color = Color(color = 0xFFE9E9E9))
    }
}
