/*
 * Shows a modal progress dialog with a title that the user cannot close.
 */
package app.ui.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun ProgressDialog(titleRes: Int) {
    MaterialTheme {
        // The dismiss callback is empty and back press and outside taps are disabled, so only
        // removing this composable closes it.
        Dialog(
            onDismissRequest = { /* can't be dismissed */ },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            ),
            content = {
                ProgressDialogContent(titleRes)
            }
        )
    }
}
