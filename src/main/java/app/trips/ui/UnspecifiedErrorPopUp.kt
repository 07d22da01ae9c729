/*
 * Shows a modal alert with a fixed unspecified-error message and a full-width OK button. The
 * dialog never hides itself: tapping OK and any dismiss request both call onDismiss, so the caller
 * must stop composing it to close it.
 */
package app.trips.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import pl.droidsonroids.quatavel.base.R
import theme.DefaultFont

@Composable
fun UnspecifiedErrorPopUp(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
) {
    // onDismissRequest fires on a back press or a tap outside the dialog, and it goes to the same
    // callback as the OK button.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Column {
                // The message sits in the confirmButton slot, with the button beneath it in one
                // Column, so no title or text slot is used.
                Text(
                    text = stringResource(R.string.my_trips_add_booking_bottom_sheet_alert_unspecified_error),
                    style = TextStyle(color = Color(0xFF14141F), fontFamily = DefaultFont),
                )

                Spacer(Modifier.height(24.dp))

                // The container colour matches the message text colour. fillMaxWidth followed by
                // 24dp horizontal padding leaves a 24dp inset on each side of the button.
                Button(
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                    onClick = onDismiss,
                    modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF14141F)),
                    shape = RoundedCornerShape(3.dp),
                    content = { Text(text = stringResource(R.string.ok)) },
                )
            }
        },
        modifier = modifier,
    )
}
