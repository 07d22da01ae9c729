/*
 * Keeps one shared composable lambda that draws the close icon for a snackbar dismiss action,
 * labelled with the Material 3 dismiss string for accessibility services.
 */
package ui.snackbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object SnackbarComposableSingletons {
    val dismissActionLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.m3c_snackbar_dismiss)
        )
    }
}
