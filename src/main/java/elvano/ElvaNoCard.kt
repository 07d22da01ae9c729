/*
 * Renders an upcoming-flight summary as a green, elevated card built from one ElvaNoUiItem. A dark
 * title strip comes first, then ElvaNoHeader, then a row with the departure fields at the left
 * edge, FlightWayColumn in the middle and the arrival fields at the right edge. The card holds no
 * state, and every value it shows is read straight from the model on each recomposition.
 */
package elvano

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import app.flight.ElvaNoUiItem
import theme.appFontFamily

@Composable
fun ElvaNoCard(
    modifier: Modifier = Modifier,
    model: ElvaNoUiItem,
) {
    // The padding is applied to the caller's modifier before Card, so it acts as an outer margin
    // around the card, not as spacing inside it.
    Card(
        modifier = modifier.padding(horizontal = 20.dp, vertical = 24.dp),
        shape = RoundedCornerShape(5.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.Green,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 15.dp,
        ),
    ) {
        Column {
            // The background is set before the padding, so the dark strip also covers the padded
            // area and spans the full width.
            Text(
                text = stringResource(R.string.home_upcoming_flight),
                modifier = Modifier
                    .background(Color(0xFF4B4249))
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .fillMaxWidth(),
                style = TextStyle(
                    color = Color.Green,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = appFontFamily,
                ),
            )
            Spacer(Modifier.height(12.dp))
            ElvaNoHeader()
            // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height. This
            // gives FlightWayColumn's fillMaxHeight a bounded height to fill instead of the
            // largest height available.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .padding(horizontal = 16.dp),
            ) {
                AirportColumn(
                    horizontalAlignment = Alignment.Start,
                    date = model.departureDate,
                    time = model.departureTime,
                    airportCode = model.originAirportIataCode,
                )
                // The stops value is passed to the parameter named origin, where it is shown as
                // the lower label beneath the plane icon.
                FlightWayColumn(
                    origin = model.numberOfStops,
                    duration = model.duration,
                )
                AirportColumn(
                    horizontalAlignment = Alignment.End,
                    date = model.arrivalDate,
                    time = model.arrivalTime,
                    airportCode = model.destinationAirportIataCode,
                )
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}
