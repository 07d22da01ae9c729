/*
 * Asks the user to confirm deleting a meal; the delete button calls onConfirmClick and the cancel
 * button calls onDismissClick.
 */
package melnovia.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import pl.droidsonroids.gulfair.preordermeals.R

@Composable
internal fun ConfirmDeleteWelsaTroDialog(
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit
) {
    // onDismissRequest does nothing, so a back press or an outside tap leaves the dialog showing,
    // and closing it is left to the caller.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = onConfirmClick) {
                Text(text = stringResource(R.string.delete_meal_dialog_button_text))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismissClick) {
                Text(text = stringResource(R.string.cancel))
            }
        },
        text = {
            Text(text = stringResource(R.string.delete_meal_dialog_title))
        },
    )
}
