/*
 * Compose pieces of the ElvaNo flight card: a header row of two labels, and a column for each end
 * of the flight. The small captions in both use the shared labelStyle, so the header labels and
 * the dates match.
 */
package elvano

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.droidsonroids.gulfair.base.R
import theme.appFontFamily

/**
 * Shared by the header labels and the date line; changing it restyles both.
 */
private val labelStyle = TextStyle(
    color = Color(0xFF848D94),
    fontSize = 12.sp,
    fontWeight = FontWeight.Light,
    fontFamily = appFontFamily,
)

/**
 * "From" over the departure column and "To" over the arrival column, with the same 16 dp inset as
 * the airport row below.
 */
@Composable
internal fun ElvaNoHeader() {
    // SpaceBetween pushes the first label to the start edge and the second to the end edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(text = stringResource(R.string.home_upcoming_flight_from), style = labelStyle)
        Text(text = stringResource(R.string.home_upcoming_flight_to), style = labelStyle)
    }
}

/**
 * One end of the flight: the airport code large, then the time and the date, all aligned to
 * [horizontalAlignment].
 */
@Composable
internal fun AirportColumn(
    horizontalAlignment: Alignment.Horizontal,
    date: String,
    time: String,
    airportCode: String,
) {
    // The code, time and date are stacked top to bottom. Only their alignment comes from the
    // caller; the styles are fixed here.
    Column(horizontalAlignment = horizontalAlignment) {
        Text(
            text = airportCode,
            style = TextStyle(
                color = Color(0xFF14141F),
                fontSize = 28.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = appFontFamily,
            ),
        )
        // The time is set at 14 sp medium weight, which sets it apart from the lighter 12 sp date
        // beneath it.
        Text(
            text = time,
            style = TextStyle(
                color = Color(0xFF14141F),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily,
            ),
        )
        Text(text = date, style = labelStyle)
    }
}
