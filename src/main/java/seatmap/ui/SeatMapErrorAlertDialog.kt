/*
 * Shows a Material 3 alert dialog for a PreSeatMapError, taking its title and message from the
 * string resources the error carries. The only button is styled text made clickable with a Button
 * role. It calls the same onDismissRequest as tapping outside or pressing back, so the caller gets
 * one dismissal path and must stop composing this dialog there for it to disappear.
 */
package seatmap.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.seatmap2.PreSeatMapError
import pl.droidsonroids.quatavel.base.R
import theme.SeatMapFont

/**
 * error.titleRes and error.messageRes are resolved with stringResource during composition, so both
 * must be valid string resource ids.
 */
@Composable
internal fun SeatMapErrorAlertDialog(error: PreSeatMapError, onDismissRequest: () -> Unit) {
    // No dismissButton is given, so the dialog has a single action. Padding is chained after
    // clickable, so the 12/10 dp area around the label is part of the touch target and ripple. The
    // 16 dp shape and white container replace the Material defaults.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            Text(
                text = stringResource(R.string.seat_map_error_dialog_button),
                modifier = Modifier
                    .clickable(role = Role.Button, onClick = onDismissRequest)
                    .padding(
                        horizontal = 12.dp,
                        vertical = 10.dp
                    ),
                style = TextStyle(
                    color = Color(0xFFAD9D73),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = SeatMapFont.PlusFontTitle,
                    letterSpacing = 0.1.sp,
                    textAlign = TextAlign.Start,
                    lineHeight = 24.sp
                )
            )
        },
        title = {
            Text(
                text = stringResource(error.titleRes),
                style = TextStyle(
                    color = Color(0xFF14141F),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = SeatMapFont.PlusFontTitle,
                    lineHeight = 32.sp
                )
            )
        },
        text = {
            Text(
                text = stringResource(error.messageRes),
                style = TextStyle(
                    color = Color(0xFF49454F),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = SeatMapFont.PlusFontTitle,
                    letterSpacing = 0.25.sp,
                    lineHeight = 20.sp,
                )
            )
        },
        shape = RoundedCornerShape(16.dp),
        containerColor = Color.White
    )
}
