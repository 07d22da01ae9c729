/*
 * Draws one full-width row of white text, with a label on the left and a formatted number on the
 * right, inset 20dp on each side. Both texts use weight 1f, so each gets exactly half of the row's
 * width whatever its length. A long label wraps inside its own half instead of pushing the number
 * aside. Each text also centers itself vertically, which lines up the 20sp label with the 30sp
 * value even though the row itself aligns to Top.
 */
package app.privovik.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import theme.DefaultFont
import home2.formatNumber

@Composable
internal fun CounterRow(
    modifier: Modifier = Modifier,
    label: String,
    value: Long = 10000
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            label,
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            textAlign = TextAlign.Start,
            style = TextStyle(
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.W200,
                fontFamily = DefaultFont,
                letterSpacing = 0.02.em
            )
        )
        // End alignment pins the number to the right edge of its half, opposite the start-aligned
        // label.
        Text(
            value.formatNumber(),
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            textAlign = TextAlign.End,
            style = TextStyle(
                color = Color.White,
                fontSize = 30.sp,
                fontWeight = FontWeight.W600,
                fontFamily = DefaultFont,
                letterSpacing = 0.02.em
            ),
        )
    }
}
