/*
 * Draws the OK label as bold, centred text. It uses an opaque ARGB colour literal rather than
 * Color.White. UnspecifiedErrorPopUpComposables.okButtonLambda calls it as a RowScope extension,
 * so it only works inside a Row-scoped block.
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

internal object OkButtonLambda {

    @Composable
    fun RowScope.renderButton() {
        // The 22.4sp line height is 1.4 times the 16sp font size.
        Text(
            text = stringResource(R.string.ok),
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
