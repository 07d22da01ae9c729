/*
 * Shows a bar for stepping between seat map sections, with a left chevron, a dot indicator and a
 * right chevron. The bar holds no state. selectedIndex comes from the caller, and each chevron tap
 * only reports selectedIndex minus or plus one through onSelectionChanged. The caller must feed
 * the new index back in for the bar to move. Each chevron's icon and clickability are both driven
 * by the same flag, so a chevron at either end shows its inactive icon and ignores taps.
 */
package seatmap.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import pl.droidsonroids.gulfair.base.R
import pl.droidsonroids.gulfair.seatmap.R.drawable
import app.composable.IndicatorLabel

@Composable
fun SeatMapSectionIndicator(
    modifier: Modifier = Modifier,
    sectionCount: Int,
    selectedIndex: Int,
    onSelectionChanged: (Int) -> Unit
) {
    // With 3 sections, index 0 turns off previous, index 2 turns off next, and index 1 keeps both
    // on. With a single section at index 0, both are off.
    val isPreviousActive = selectedIndex > 0
    val isNextActive = selectedIndex < sectionCount - 1
    // The spoken position is one-based. For example, index 1 of 3 sections passes 2 and 3 as the
    // format arguments.
    val indicatorContentDescription = stringResource(
        id = R.string.seat_map_grid_section_indicator_content_description,
        selectedIndex + 1,
        sectionCount
    )

    // The Row builds its own Modifier. The caller's modifier is applied to each chevron and to the
    // indicator instead.
    Row(
        modifier = Modifier
            .shadow(elevation = 2.dp)
            .fillMaxWidth()
            .background(color = Color(0xFFF3F3F3))
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Setting enabled to isPreviousActive stops taps when the chevron shows its inactive icon,
        // so a tap at index 0 never reports -1.
        Image(
            painter = painterResource(
                id = if (isPreviousActive) {
                    drawable.ic_chevron_left_facing_active
                } else {
                    drawable.ic_chevron_left_facing_inactive
                }
            ),
            contentDescription = stringResource(
                id = R.string.seat_map_grid_section_previous_content_description
            ),
            modifier = modifier.clickable(
                enabled = isPreviousActive,
                onClick = { onSelectionChanged(selectedIndex - 1) }
            )
        )
        // weight(1f) gives the indicator all the width left between the two chevrons. The
        // semantics block attaches the one-based position text as its content description.
        IndicatorLabel(
            modifier = modifier
                .weight(1f)
                .semantics {
                    contentDescription = indicatorContentDescription
                },
            totalCount = sectionCount,
            selectedIndex = selectedIndex,
            size = 6.dp,
            padding = 4.dp,
            1,
            toggleColor = Color(0xFFD9D9D9),
            activeColor = Color(0xFF14141F)
        )
        // This mirrors the left chevron. Taps are disabled on the last section, so the reported
        // index never reaches sectionCount.
        Image(
            painter = painterResource(
                id = if (isNextActive) {
                    drawable.ic_chevron_right_facing_active
                } else {
                    drawable.ic_chevron_right_facing_inactive
                }
            ),
            contentDescription = stringResource(
                id = R.string.seat_map_grid_section_next_content_description
            ),
            modifier = modifier.clickable(
                enabled = isNextActive,
                onClick = { onSelectionChanged(selectedIndex + 1) }
            )
        )
    }
}
