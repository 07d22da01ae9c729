/*
 * Draws one row of a passenger's segment meal list: the segment meal column, an optional chevron
 * and a divider below. The row's index sets its corner rounding and its accessibility position in
 * the list. isChangeable decides both whether the row reacts to taps and whether the chevron
 * shows, and a tap reports the segment number to onSegmentClick.
 */
package melnovia.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.meals.PassengerPreselectedSegmentMeal
import kotlinx.collections.immutable.ImmutableList
import pl.droidsonroids.gulfair.preordermeals.R

@Composable
internal fun PreselectedSegmentMealItem(
    index: Int,
    segments: ImmutableList<*>,
    passengerSegmentMeal: PassengerPreselectedSegmentMeal,
    onSegmentClick: (Int) -> Unit,
) {
    // Only the first and the last item of the list get rounded corners.
    val topCornerRadius = if (index == 0) {
        8.dp
    } else {
        0.dp
    }
    // segments is read only for its size, so in a three-item list index 2 gets the 8.dp bottom
    // corners, and a one-item list rounds both ends of index 0.
    val bottomCornerRadius = if (index == segments.size - 1) {
        8.dp
    } else {
        0.dp
    }
    val horizontalPadding = 16.dp

    // Clip comes before background and clickable so the white fill and the press ripple follow the
    // corners, and padding comes after clickable so the padded area is tappable too.
    Row(
        modifier = Modifier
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
            .clickable(
                enabled = passengerSegmentMeal.isChangeable,
                role = Role.Button,
            ) {
                onSegmentClick(passengerSegmentMeal.segmentNumber)
            }
            .padding(
                horizontal = horizontalPadding,
                vertical = 12.dp
            )
            .semantics(mergeDescendants = true) {
                // Row index, one row span, column 0 and one column span place this merged row in
                // the list for accessibility services.
                collectionItemInfo = CollectionItemInfo(index, 1, 0, 1)
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SegmentMealColumn(
            passengerSegmentMeal = passengerSegmentMeal,
        )
        if (passengerSegmentMeal.isChangeable) {
            Image(
                painter = painterResource(R.drawable.ic_chevron_next),
                contentDescription = null,
                modifier = Modifier.padding(start = horizontalPadding)
            )
        }
    }
    // The divider sits outside the clipped row, so every item, the last included, ends with a
    // square-edged line.
    Divider(thickness = 1.dp, color = Color.LightGray)
}
