/*
 * Lays out two airport names side by side in one shared text style, with the second aligned to the
 * end. The caller's modifier comes first in the chain, so its padding or size applies outside the
 * merged semantics and the full-width fill.
 */
package seatmap.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily

/**
 * The segment's airport names under its IATA codes: origin at the start edge, destination at the
 * end edge, read as one element by screen readers.
 */
@Composable
fun PriceBreakdownAirportNamesRow(
    originAirportName: String,
    destinationAirportName: String,
    modifier: Modifier = Modifier,
) {
    // One style is built per call. The destination copies it and changes only the alignment.
    val style = TextStyle(
        color = Color(0xFF363636),
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily,
        lineHeight = 16.sp,
    )
    // Top alignment keeps both names starting on the same line when one wraps to more lines than
    // the other.
    Row(
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Equal weights split the width left after the 8 dp spacer into two halves. A long name
        // wraps inside its own half and never pushes the other name aside.
        Text(
            text = originAirportName,
            modifier = Modifier.weight(1f),
            style = style,
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = destinationAirportName,
            modifier = Modifier.weight(1f),
            style = style.copy(textAlign = TextAlign.End),
        )
    }
}
