/*
 * Lays out one flight segment as a single full-width row, with the origin code at the left edge,
 * the destination code at the right edge and a separator stretched between them. The row merges
 * its children's semantics, so accessibility services read the two codes and the separator's
 * description as one element.
 */
package seatmap.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.appFontFamily
import pl.droidsonroids.gulfair.base.R

/**
 * Both codes are shown exactly as passed, with no formatting or validation, so an empty string
 * renders as an empty text at its edge.
 */
@Composable
fun PriceBreakDownSegmentIataCodesRow(
    modifier: Modifier = Modifier,
    originIataCode: String,
    destinationIataCode: String,
) {
    // The caller's modifier comes first in the chain, so its settings apply before the merged
    // semantics and full-width fill are added.
    Row(
        modifier =
            modifier
                .semantics(mergeDescendants = true) {}
                .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = originIataCode,
            style =
                TextStyle(
                    color = Color(0xFF14141F),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily,
                    lineHeight = 19.2.sp,
                ),
        )
        // The separator has no text of its own, so this localized string is what accessibility
        // services announce for it within the merged row.
        val segmentSeparatorDescription =
            stringResource(R.string.seat_map_segments_separator_icon_content_description)
        // weight(1f) gives the separator all the width left after both texts are measured.
        // CenterVertically centers it against the Top-aligned texts.
        SegmentIatasLine(
            modifier =
                Modifier
                    .semantics { contentDescription = segmentSeparatorDescription }
                    .weight(1f)
                    .align(Alignment.CenterVertically),
        )
        Text(
            text = destinationIataCode,
            style =
                TextStyle(
                    color = Color(0xFF14141F),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily,
                    lineHeight = 19.2.sp,
                ),
        )
    }
}
