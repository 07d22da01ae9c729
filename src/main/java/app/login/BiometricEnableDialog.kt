/*
 * Composable yes/no dialog asking whether to enable biometrics, wrapped in MaterialTheme, where
 * each button just calls its callback.
 */
package app.login

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import pl.droidsonroids.quatavel.base.R

@Composable
internal fun BiometricEnableDialog(
    onDismissButtonClick: () -> Unit,
    onConfirmButtonClick: () -> Unit
) = MaterialTheme {
    // onDismissRequest does nothing, so back presses and outside taps leave the dialog open. It
    // stays visible while composed, so callers must stop composing it from the button callbacks.
    // Button labels are uppercased when shown.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(
                onClick = onConfirmButtonClick,
                content = { Text(stringResource(R.string.yes).uppercase()) }
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismissButtonClick,
                content = { Text(stringResource(R.string.no).uppercase()) }
            )
        },

        title = { Text(stringResource(R.string.enable_biometric_title)) }
    )
}
