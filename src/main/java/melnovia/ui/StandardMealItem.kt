/*
 * Renders one meal entry as a left-aligned column with a semibold 12sp title above a light 11sp
 * description. The 12dp bottom padding spaces consecutive entries when StandardMealCard stacks
 * them.
 */
package melnovia.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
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

@Composable
internal fun StandardMealItem(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
) {
    // The caller's modifier comes first in the chain, so semantics attached by the caller cover
    // the full-width entry, including its bottom padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            style = TextStyle(
                color = Color(0xFF14141F),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily,
                lineHeight = 13.8.sp,
            ),
        )
        // The description uses a lighter colour and weight, and a taller line height relative to
        // its size than the title, so multi-line text stays readable.
        Text(
            text = description,
            style = TextStyle(
                color = Color(0xFF363636),
                fontSize = 11.sp,
                fontWeight = FontWeight.Light,
                fontFamily = appFontFamily,
                lineHeight = 16.sp,
            ),
        )
    }
}
