/*
 * Shows a trip's check-in status message. The single isCheckInAvailable flag selects both the
 * string and one of two text colours, so the wording and the colour always match.
 */
package app.trips.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.trips.model.Trip
import pl.droidsonroids.gulfair.base.R
import theme.DefaultFont

@Composable
fun CheckInMessageText(
    modifier: Modifier = Modifier,
    item: Trip,
) {
    val text = stringResource(
        id =
        if (item.isCheckInAvailable)
            R.string.my_trips_card_check_in_available_message
        else
            R.string.my_trips_card_check_in_not_available_message
    )
    // minLines and maxLines are both 2, so the text always takes exactly two lines of height,
    // whichever message is shown. Anything longer is cut off with an ellipsis.
    Text(
        text = text,
        modifier = modifier.padding(horizontal = 20.dp),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        minLines = 2,
        style = TextStyle(
            color = if (item.isCheckInAvailable) Color(0xFF00948F) else Color(0xFFFC754F),
            fontSize = 16.sp,
            fontWeight = FontWeight(350),
            fontFamily = DefaultFont,
            letterSpacing = -0.01.em,
            lineHeight = 19.2.sp,
        ),
    )
}
