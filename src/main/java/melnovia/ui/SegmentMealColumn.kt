/*
 * Lays out the text side of a segment meal row: a line with the origin and destination airports, a
 * list title shown only for changeable segments, and a single-line meal text. It extends RowScope
 * so it can claim the row's leftover width, and each line is styled inline with DefaultFont.
 */
package melnovia.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.meals.PassengerPreselectedSegmentMeal
import pl.droidsonroids.gulfair.base.R
import theme.DefaultFont

@Composable
internal fun RowScope.SegmentMealColumn(
    modifier: Modifier = Modifier,
    passengerSegmentMeal: PassengerPreselectedSegmentMeal,
) {
    // The airports line comes from a formatted resource that takes the origin and destination IATA
    // codes as its two arguments.
    val airports = stringResource(
        R.string.preselected_meal_segment_airports,
        passengerSegmentMeal.originAirportIataCode,
        passengerSegmentMeal.destinationAirportIataCode,
    )
    // weight(1f) is added on top of the caller's modifier, so this column takes the width left
    // after siblings such as the chevron.
    Column(modifier = modifier.weight(1f)) {
        Text(
            text = airports,
            style = TextStyle(
                fontFamily = DefaultFont,
                fontWeight = FontWeight.Medium,
                fontSize = 12.sp,
                lineHeight = 16.sp,
                letterSpacing = 0.5.sp,
                color = Color(0xFFA18E63),
            ),
        )
        if (passengerSegmentMeal.isChangeable) {
            Text(
                text = stringResource(R.string.preselected_meal_segment_list_title),
                style = TextStyle(
                    fontFamily = DefaultFont,
                    fontWeight = FontWeight.Normal,
                    fontSize = 16.sp,
                    lineHeight = 22.4.sp,
                    color = Color(0xFF14141F),
                ),
            )
        }

        // A present title wins; without one, changeable segments use the none text and others the
        // not-available text. mealTitle is read again, so orEmpty covers its nullable type.
        val meal = when {
            // A non-null but empty title still takes this branch, so an empty string is shown
            // instead of either fallback text.
            passengerSegmentMeal.mealTitle != null -> passengerSegmentMeal.mealTitle.orEmpty()
            passengerSegmentMeal.isChangeable -> {
                stringResource(R.string.preselected_meal_title_none)
            }
            else -> stringResource(R.string.preselected_meals_not_available)
        }
        // One line with an ellipsis keeps a long meal title from making the row taller.
        Text(
            text = meal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                fontFamily = DefaultFont,
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                lineHeight = 20.sp,
                letterSpacing = 0.25.sp,
                color = Color(0xFF363636),
            ),
        )
    }
}
