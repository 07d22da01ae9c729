/*
 * Draws one seat-map row label as centred, medium-weight 12 sp text. Screen readers get a
 * description built from a string resource that takes the label as its argument. The cell keeps a
 * minimum of 24 by 44 dp, and wrapContentSize centres the text inside any larger space the
 * caller's modifier gives it.
 */
package seatmap.ui

import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import pl.droidsonroids.gulfair.base.R
import theme.primaryFontFamily

@Composable
fun SeatMapRowNumberCell(
    modifier: Modifier = Modifier,
    text: String
) {
    // Resolved here, outside the semantics block, because stringResource is composable and cannot
    // be called inside that lambda.
    val description = stringResource(R.string.seat_map_cell_row_content_description, text)
    Text(
        text = text,
        modifier = modifier
            .semantics(mergeDescendants = false) {
                contentDescription = description
            }
            .sizeIn(minWidth = 24.dp, minHeight = 44.dp)
            .wrapContentSize(),
        style = TextStyle(
            color = Color(color = 4278190080),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = primaryFontFamily,
            textAlign = TextAlign.Center
        )
    )
}
