/*
 * Lays out the pre-order section as a column: a heading, a description, then one row per entry of
 * meals.passengerPreselectedMeals. Each row is a clipped white card, with the name filling the
 * width and a chevron at the end. A tap passes the row's passengerNumber to onPassengerSelected
 * and leaves navigation to the caller. Corner radii depend on the row's position, so the rows read
 * as one rounded block.
 */
package melnovia.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.meals.MelnoVia
import pl.droidsonroids.quatavel.base.R
import theme.DefaultFont

/**
 * The pre-order part of the meals screen: a title, a description and one row per passenger. A tap
 * on a row reports that passenger's number, which opens the passenger's segments.
 */
@Composable
internal fun MealsFooter(
    meals: MelnoVia,
    onPassengerSelected: (Int) -> Unit,
) {
    // With no passengers, only the title and the description are drawn.
    val passengers = meals.passengerPreselectedMeals

    Column(modifier = Modifier.padding(vertical = 16.dp)) {
        // heading() marks the title for accessibility services, so they can jump to it by heading.
        Text(
            text = stringResource(R.string.preselected_meals_title),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .semantics { heading() },
            style = TextStyle(
                color = Color(0xFF000000),
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = DefaultFont,
                lineHeight = 22.sp,
            ),
        )

        Text(
            text = stringResource(R.string.preselected_meals_description),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            style = TextStyle(
                color = Color(0xFF14141F),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = DefaultFont,
                lineHeight = 21.sp,
            ),
        )

        // Only the first and the last row get rounded corners, as in the segment list.
        passengers.forEachIndexed { index, passenger ->
            val topCornerRadius = if (index == 0) 8.dp else 0.dp
            // With one passenger, index 0 is also lastIndex, so all four corners get 8.dp; with
            // three passengers, the middle row is square on every side.
            val bottomCornerRadius = if (index == passengers.lastIndex) 8.dp else 0.dp
            // Modifier order matters here. The outer padding comes before clip and background, so
            // the card is inset 16.dp from the screen edge. clickable comes after clip, so the
            // ripple stays inside the rounded shape. The inner padding comes last, so it spaces
            // the content inside the card.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(
                            topStart = topCornerRadius,
                            topEnd = topCornerRadius,
                            bottomEnd = bottomCornerRadius,
                            bottomStart = bottomCornerRadius,
                        )
                    )
                    .background(Color.White)
                    .clickable(role = Role.Button) { onPassengerSelected(passenger.passengerNumber) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the name all the width the chevron leaves, so a long name wraps
                // instead of pushing the icon out.
                Text(
                    text = passenger.passengerName,
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        color = Color(0xFF14141F),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = DefaultFont,
                        lineHeight = 22.4.sp,
                    ),
                )
                // The chevron has no content description, so screen readers skip it and read only
                // the name.
                Image(
                    painter = painterResource(R.drawable.ic_chevron_next),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 16.dp)
                )
            }
            // Drawn after every row, the last one included. The divider sits outside the clipped
            // card and is inset 16.dp to line up with the card's edges.
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                thickness = 1.dp,
                color = Color.LightGray
            )
        }
    }
}
