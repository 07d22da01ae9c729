/*
 * Shows one right-aligned line that fills a caller-supplied pattern with a formatted amount and a
 * slashed day/month/year date. The line sits between two 12dp spacers. All three are emitted as
 * siblings, so the parent layout decides how they stack.
 */
package app.privovik.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.di2.formatDayMonthYearSlashed
import theme.DefaultFont
import home2.formatNumber
import java.time.LocalDate

@Composable
internal fun ExpirationRow(labelPattern: String, data: Pair<Long, LocalDate>) {
    // The pair's first element is the amount and the second is the date.
    val (miles, date) = data

    Spacer(Modifier.height(12.dp))
    // String.format fills the amount into the first placeholder and the date into the second. A
    // pattern with fewer placeholders ignores the extra argument, while one with more throws
    // MissingFormatArgumentException.
    Text(labelPattern.format(miles.formatNumber(), date.formatDayMonthYearSlashed()),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        textAlign = TextAlign.End,
        style = TextStyle(
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.W300,
            fontFamily = DefaultFont,
            lineHeight = 18.sp
        )
    )
    Spacer(Modifier.height(12.dp))
}
