/*
 * Draws the log-in label as bold, centred white text. renderButton is an extension on RowScope, so
 * it can only be called inside a Row-scoped block. TripsLogInButtonComposables.logInButtonLambda
 * makes that call after bringing this object into scope with `with`.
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

internal object LogInButtonLambda {

    @Composable
    fun RowScope.renderButton() {
        // The 22.4sp line height is 1.4 times the 16sp font size.
        Text(
            text = stringResource(R.string.my_trips_login_button_title),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily,
                lineHeight = 22.4.sp,
                textAlign = TextAlign.Center
            )
        )
    }
}
