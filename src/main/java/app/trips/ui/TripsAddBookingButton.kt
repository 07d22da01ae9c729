/*
 * Draws a full-width button for adding a booking, with a rounded container and dark background.
 * The button shows either a 24dp progress spinner or an icon followed by a label, depending on
 * isLoading. Clicks are forwarded to onClick only when isEnabled is true and isLoading is false.
 * While loading, the disabled container keeps the same dark color as the enabled state, so the
 * button looks active without accepting taps.
 */
package app.trips.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import theme.bodyFontFamily
import pl.droidsonroids.gulfair.base.R
import pl.droidsonroids.gulfair.trips.R as TripsR

@Composable
fun TripsAddBookingButton(
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    isLoading: Boolean,
    onClick: () -> Unit
) {
    // The two flags combine into one enabled value. With isEnabled=true and isLoading=true the
    // button is disabled, and disabledContainerColor resolves to the enabled color, so the
    // background does not change. With isEnabled=false and isLoading=false it is disabled and uses
    // the grey color.
    Button(
        modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp),
        onClick = onClick,
        enabled = isEnabled && !isLoading,
        shape = RoundedCornerShape(3.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(0xFF14141F),
            disabledContainerColor = if (isLoading) Color(0xFF14141F) else Color(0xFFB6B6B6)
        ),
        contentPadding = PaddingValues(vertical = 12.dp, horizontal = 16.dp)
    ) {
        // While loading, the spinner replaces both the icon and the label, and contentPadding
        // stays the same.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = Color.White,
                trackColor = Color(0x66FFFFFF)
            )
        } else {
            // A null contentDescription marks the icon as decorative, so the label text alone
            // describes the button. The 2dp top padding shifts the icon down relative to the text.
            Image(
                modifier = Modifier.padding(top = 2.dp),
                painter = painterResource(TripsR.drawable.ic_booking_add),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                stringResource(R.string.my_trips_add_booking_button_title),
                style = TextStyle(color = Color(0xFFF3F3F3), fontSize = 16.sp, lineHeight = 22.4.sp, fontWeight = FontWeight.Light, fontFamily = bodyFontFamily, textAlign = TextAlign.Center)
            )
        }
    }
}
