/*
 * Draws a collapsible seat map legend: a heading row with a chevron toggle, followed by business
 * or economy legend cells chosen by the segment's class. The expanded flag is kept with
 * rememberSaveable, so it survives configuration changes and saved-state restore. That one flag
 * drives the chevron's animated rotation, the toggle's spoken state and the cells' expanded
 * argument.
 */
package seatmap.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.seatmap2.SeatMapUiSegment
import theme.AppFontFamily
import pl.droidsonroids.quatavel.base.R

@Composable
internal fun SeatMapLegend(
    modifier: Modifier = Modifier,
    segment: SeatMapUiSegment
) {
    // Starts collapsed; this flag is the only state read by the chevron, the accessibility
    // description and the legend cells.
    var isLegendExpanded by rememberSaveable { mutableStateOf(value = false) }
    // Animates between 0 and 180 degrees whenever the flag flips, so the down arrow points up once
    // the legend is expanded.
    val rotation by animateFloatAsState(
        targetValue = if (isLegendExpanded) 180f else 0f,
        label = "Legend chevron rotation"
    )

    Column {
        // The caller's modifier applies only to this heading row, not to the whole column or the
        // cells below it.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight gives the title all width left after the spacer and toggle, pushing the
            // toggle to the row's end.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .semantics { heading() },
                text = stringResource(R.string.seat_map_legend_title),
                style = TextStyle(
                    color = Color(0xFF14141F),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppFontFamily,
                    lineHeight = 19.2.sp
                )
            )

            Spacer(modifier = Modifier.width(16.dp))

            // Resolved here because stringResource is composable and cannot be called inside the
            // non-composable semantics block below.
            val switchStateDescription = stringResource(
                if (isLegendExpanded)
                    R.string.seat_map_legend_toggle_state_description_expanded
                else
                    R.string.seat_map_legend_toggle_state_description_collapsed
            )

            // The chevron turns upside down while the legend is expanded
            IconToggleButton(
                modifier = Modifier
                    .rotate(rotation)
                    .semantics {
                        // Announced as a switch with an expanded or collapsed state instead of a
                        // plain button.
                        role = Role.Switch
                        stateDescription = switchStateDescription
                    },
                checked = isLegendExpanded,
                onCheckedChange = { isLegendExpanded = it },
            ) {
                // A null description keeps the icon silent; the button's switch role and state
                // description are what gets announced.
                Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null)
            }
        }

        // Only the economy cells receive the segment's legend seat prices; both kinds receive the
        // expanded flag.
        if (segment.isBusinessClass) {
            BusinessLegendCells(isLegendExpanded)
        } else {
            EconomyLegendCells(isLegendExpanded, segment.legendSeatPrices)
        }
    }
}
