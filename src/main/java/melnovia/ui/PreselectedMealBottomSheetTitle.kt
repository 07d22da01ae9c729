/*
 * Draws the header of the preselected meal bottom sheet, with a title at the start and a close
 * button at the far end. It holds no state. Tapping the button only calls the caller's
 * onCloseClick, so closing the sheet is up to the caller.
 */
package melnovia.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.droidsonroids.quatavel.base.R
import theme.appFontFamily

@Composable
fun PreselectedMealBottomSheetTitle(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit,
) {
    // Both paddings come after the caller's modifier, so they add 16dp at the bottom and on each
    // side, inside any size or padding the caller set.
    Row(
        modifier = modifier
            .padding(bottom = 16.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Heading semantics let screen readers announce the title as a heading and jump to it.
        Text(
            text = stringResource(R.string.preselected_meal_bottom_sheet_title),
            modifier = Modifier.semantics { heading() },
            style = TextStyle(
                color = Color(0xFF14141F),
                fontSize = 22.sp,
                fontWeight = FontWeight.W300,
                fontFamily = appFontFamily,
                lineHeight = 22.sp,
            ),
        )

        // Weight 1f takes all the width the text and button leave, which pushes the close button
        // to the row's end even though the arrangement is Start.
        Spacer(modifier = Modifier.weight(1f))

        IconButton(onClick = onCloseClick) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
            )
        }
    }
}
