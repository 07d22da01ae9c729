/*
 * Draws a full-width log-in button with an icon and a label. It uses the same 3dp corners, 24dp
 * side inset and 12/16dp content padding as the booking button, but has its own colors. It has no
 * enabled or loading parameters and always forwards taps to onClick.
 */
package app.trips.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import pl.droidsonroids.gulfair.base.R

@Composable
fun TripsLogInButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The caller's modifier is chained first, so fillMaxWidth and the 24dp horizontal padding are
    // added on top of whatever the caller passes.
    Button(
        modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp),
        onClick = onClick,
        shape = RoundedCornerShape(3.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFA18F63)),
        contentPadding = PaddingValues(vertical = 12.dp, horizontal = 16.dp)

    ) {
        // The icon has no content description, so only the label text describes the button. The
        // gap before the text is 4dp, compared with 6dp in the booking button.
        Icon(painterResource(R.drawable.ic_log_in), null)
        Spacer(Modifier.width(4.dp))
        Text(
            stringResource(R.string.trips_log_in_button_title),
            style = TextStyle(
                fontSize = 16.sp,
                lineHeight = 22.4.sp,
                color = Color(0xFFFCF4E0)
            )
        )
    }
}
