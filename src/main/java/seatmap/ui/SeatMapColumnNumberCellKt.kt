/*
 * Draws one column header label of the seat map as centred 12sp black text. The visible label is
 * passed into a formatted string resource, and that string becomes the accessibility description
 * for the cell.
 */
package seatmap.ui

import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.droidsonroids.quatavel.base.R
import theme.DefaultFont

@Composable
internal fun SeatMapColumnNumberCell(
    modifier: Modifier = Modifier,
    text: String,
) {
    // Replaces the bare label for screen readers, which would otherwise read only a single letter
    // or number.
    val description = stringResource(R.string.seat_map_cell_column_content_description, text)
    // sizeIn guarantees at least 48 by 24 dp, and wrapContentSize then centres the smaller
    // measured text inside that minimum box.
    Text(
        modifier = modifier
            .semantics {
                contentDescription = description
            }
            .sizeIn(minWidth = 48.dp, minHeight = 24.dp)
            .wrapContentSize(),
        text = text,
        style = TextStyle(
            color = Color(0xFF000000),
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            fontFamily = DefaultFont,
            textAlign = TextAlign.Center,
        ),
    )
}
