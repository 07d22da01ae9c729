/*
 * Draws the remove-trip confirm label as bold, centred text in an opaque ARGB colour literal.
 * RemoveTripBottomSheetComposables.buttonLambda calls it as a RowScope extension, and
 * RemoveTripBottomSheet's Button uses that lambda as its content.
 */
package app.trips.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import theme.appFontFamily
import pl.droidsonroids.quatavel.base.R

internal object RemoveTripButtonLambda {

    @Composable
    fun RowScope.renderButton() {
        // The 22.4sp line height is 1.4 times the 16sp font size.
        Text(
            text = stringResource(R.string.my_trips_remove_bottom_sheet_button),
            style = TextStyle(
                color = Color(0xFFF3F3F3),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily,
                lineHeight = 22.4.sp,
                textAlign = TextAlign.Center
            )
        )
    }
}
