/*
 * Shows a passenger's full name and a segment title in the same gold tone, with the name at the
 * start and the title at the end. FlowRow moves the title to a new line when the two do not fit
 * the width. It only displays the two strings it receives and has no callbacks or state.
 */
package melnovia.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily

/**
 * FlowRow needs the opt-in to ExperimentalLayoutApi.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PreselectedMealSegmentInfoRow(
    modifier: Modifier = Modifier,
    passengerFullName: String,
    segmentTitle: String,
) {
    FlowRow(
        modifier = modifier
            .padding(bottom = 16.dp)
            .padding(horizontal = 16.dp),
    ) {
        // Each text gets its own top padding rather than the row, so there is 16dp above both
        // items, including a title that has wrapped to a second line.
        Text(
            text = passengerFullName,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(top = 16.dp),
            style = TextStyle(
                color = Color(0xFFA18E63),
                fontSize = 18.sp,
                fontWeight = FontWeight.W300,
                fontFamily = appFontFamily,
                lineHeight = 18.sp,
            ),
        )

        // While both texts share a line, this weighted spacer fills the leftover width and pushes
        // the segment title to the line's end.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = segmentTitle,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(top = 16.dp),
            style = TextStyle(
                color = Color(0xFFA18E63),
                fontSize = 12.sp,
                fontWeight = FontWeight.W600,
                fontFamily = appFontFamily,
                letterSpacing = 0.5.sp,
                lineHeight = 16.sp,
            ),
        )
    }
}
