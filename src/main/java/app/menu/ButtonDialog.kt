/*
 * A Compose alert dialog that lists buttons labelled from string resources.
 */
package app.menu

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * A dialog with a title and its buttons stacked in the given order; each button runs its own
 * callback, and a dismiss (back or an outside tap) runs [onDismissCallback].
 */
@Composable
internal fun ButtonDialog(
    onDismissCallback: () -> Unit,
    @StringRes title: Int,
    buttons: Array<DialogButton>,
) {
    // All buttons sit in the confirmButton slot inside one Column, so they stack vertically
    // instead of sitting side by side; no dismissButton is given.
    AlertDialog(
        onDismissRequest = onDismissCallback,
        title = { Text(stringResource(title)) },
        confirmButton = {
            Column {
                // A click does not close the dialog; it stays while the caller keeps composing it,
                // so each onClick must end that.
                buttons.forEach { button ->
                    TextButton(onClick = button.onClick) {
                        // Kotlin's uppercase() ignores the device locale and uses Locale.ROOT.
                        Text(stringResource(button.textResourceId).uppercase())
                    }
                }
            }
        },
    )
}
