/*
 * Renders one passenger as a white, rounded card. The card shows a bold name line built from a
 * string pattern, a gold-toned section heading and a divider, then one row per entry in the
 * passenger's seats. Each row pairs the route text, which takes the remaining width, with either
 * the seat number or a grey placeholder when that number is null. The composable holds no state;
 * it redraws whatever the item contains.
 */
package seatmap.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.seatmap2.PreScreenPassengerItem
import pl.droidsonroids.quatavel.base.R
import theme.SeatMapFont

/**
 * Output depends only on item; an empty seats list leaves the card ending at the divider with no
 * rows.
 */
@Composable
internal fun PreScreenListItem(
    modifier: Modifier = Modifier,
    item: PreScreenPassengerItem
) {
    // The caller's modifier is applied before fillMaxWidth, background and padding, so any padding
    // it carries lands outside the white rounded background rather than inside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = Color(0xFFFFFFFF),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // First and last name are passed as format arguments, so their order and separator come
        // from the string resource, not from this code.
        Text(
            text = stringResource(
                R.string.seat_map_pre_screen_passenger_name_pattern,
                item.firstName,
                item.lastName
            ),
            style = TextStyle(
                color = Color(0xFF000000),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = SeatMapFont.PlusFontTitle,
                lineHeight = 20.8.sp
            )
        )

        Spacer(
            modifier = Modifier.height(4.dp)
        )
        Text(
            text = stringResource(R.string.seat_map_pre_screen_seats_section_title),
            style = TextStyle(
                color = Color(0xFF9F8D68),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = SeatMapFont.PlusFontTitle,
                lineHeight = 20.8.sp
            )
        )
        Spacer(
            modifier = Modifier.height(12.dp)
        )
        HorizontalDivider(
            thickness = 1.dp,
            color = Color(0xFFE3DEDB)
        )
        // Each seat adds a 12 dp gap above its own row, so two seats give divider, gap, row, gap,
        // row, with no gap after the last row.
        item.seats.forEach { seat ->
            Spacer(
                modifier = Modifier.height(12.dp)
            )
            // Route and seat are read out as one accessibility node
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = true) {},
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the route all width left after the spacer and seat text, so a
                // long route wraps instead of pushing the seat label off the card.
                Text(
                    text = stringResource(
                        R.string.seat_map_pre_screen_iata_codes_pattern,
                        seat.originIataCode,
                        seat.destinationIataCode
                    ),
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        color = Color(0xFF14141F),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = SeatMapFont.PlusFontBody,
                        letterSpacing = 0.5.sp,
                        lineHeight = 24.sp
                    )
                )
                Spacer(
                    modifier = Modifier.width(4.dp)
                )
                // A null seatNumber switches text, color and weight together: the placeholder is
                // drawn Bold in grey, while an assigned seat is SemiBold in the same near-black as
                // the route.
                Text(
                    text = seat.seatNumber ?: stringResource(R.string.seat_map_pre_screen_segment_no_seat_placeholder),
                    style = TextStyle(
                        color = if (seat.seatNumber != null) Color(0xFF14141F) else Color(0xFF676767),
                        fontSize = 16.sp,
                        fontWeight = if (seat.seatNumber != null) FontWeight.SemiBold else FontWeight.Bold,
                        fontFamily = SeatMapFont.PlusFontTitle,
                        lineHeight = 24.sp
                    )
                )
            }
        }
    }
}
