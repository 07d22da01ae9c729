/*
 * Draws the middle part of a flight row: a route line with a dot at each end, and duration text, a
 * plane icon and a second label stacked over its centre. FlightWayColumn is a RowScope extension
 * because it uses weight(1f) to share the row's leftover width with its sibling columns. Dot is a
 * private helper drawn at both ends of the line, and both text labels use durationStyle.
 */
package elvano

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.droidsonroids.gulfair.main.R
import theme.appFontFamily

/**
 * Both labels use this one style, so the text above and below the icon matches in size and colour.
 */
private val durationStyle = TextStyle(
    color = Color(0xFF848D94),
    fontSize = 11.sp,
    fontWeight = FontWeight.Light,
    fontFamily = appFontFamily,
    lineHeight = 14.sp,
)

/**
 * Draws a 10dp circle with a thin light outline and a 4dp dark filled circle centred inside it.
 * The clip comes before the border, so the square border is cut to the circle.
 */
@Composable
private fun Dot() {
    Box(
        modifier = Modifier
            .size(10.dp)
            .clip(CircleShape)
            .border(0.5.dp, Color(0xFFDEDEDE)),
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(4.dp)
                .clip(CircleShape)
                .background(Color(0xFF0F182E)),
        )
    }
}


@Composable
fun RowScope.FlightWayColumn(
    modifier: Modifier = Modifier,
    origin: String?,
    duration: String,
) {
    // The dotted route line and the labels are both centred in the same box, so they overlap.
    Box(
        modifier = modifier
            .weight(1f)
            .fillMaxHeight(),
    ) {
        // The 24dp horizontal padding keeps the ends of the route line clear of the airport
        // columns on either side.
        Row(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Dot()
            // With weight 1f, this 1dp line stretches across all the width left between the two
            // dots.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(1.dp)
                    .background(Color(0xFF575975)),
            )
            Dot()
        }
        // The column is centred in the same box as the route line, so the plane icon sits over the
        // middle of the line.
        Column(
            modifier = Modifier
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = duration,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = durationStyle,
            )
            Image(
                painter = painterResource(R.drawable.ic_plane),
                contentDescription = null,
            )
            // A null value becomes an empty string, so this Text is still laid out rather than
            // skipped.
            Text(
                text = origin.orEmpty(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = durationStyle,
            )
        }
    }
}
