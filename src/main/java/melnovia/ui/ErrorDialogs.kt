/*
 * Shows a Material 3 alert dialog for a failed meal change and picks one of two layouts from
 * error.isRecoverable. A recoverable error gets a single OK button that calls
 * onErrorDialogDismissed. An irrecoverable one gets a session-expired confirm button and a
 * send-feedback button, whose callbacks default to no-ops. Both layouts share the same title, the
 * body text from ErrorText and the tinted ErrorButton. Both pass a no-op onDismissRequest, so back
 * presses and taps outside leave them open.
 */
package melnovia.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import pl.droidsonroids.quatavel.base.R
import preorder.meal.MealChangeResult

@Composable
public fun ErrorDialog(
    error: MealChangeResult,
    onErrorDialogDismissed: () -> Unit,
    onSendFeedback: () -> Unit = ::noOpAction,
    onSessionExpired: () -> Unit = ::noOpSecondaryAction,
) {
    // The dialog stays up for as long as this composable is composed, so the caller's callbacks
    // must remove it from composition to close it.
    if (error.isRecoverable) {
        RecoverableErrorDialog(
            error = error,
            onErrorDialogDismissed = onErrorDialogDismissed,
        )
    } else {
        IrrecoverableErrorDialog(
            error = error,
            onSendFeedback = onSendFeedback,
            onSessionExpired = onSessionExpired,
        )
    }
}

/**
 * These empty functions serve as default callbacks and as the dialogs' dismiss handlers, so a
 * dismiss request does nothing.
 */
private fun noOpAction() = Unit

private fun noOpSecondaryAction() = Unit

private fun noOpDismiss() = Unit

private fun noOpConfirm() = Unit

@Composable
private fun ErrorButton(text: String, onClick: () -> Unit) = TextButton(
    onClick = onClick,
) {
    Text(
        text = text,
        style = TextStyle(color = Color(0xFFA18F63)),
    )
}

@Composable
@Suppress("UnusedPrivateMember")
private fun ErrorText(error: MealChangeResult) {
    // Only a MealChangeError carries its own message; any other MealChangeResult falls back to the
    // generic string resource.
    val text = if (error is MealChangeResult.MealChangeError) {
        error.message
    } else {
        stringResource(R.string.something_went_wrong)
    }
    Text(text = text)
}

@Composable
private fun RecoverableErrorDialog(
    error: MealChangeResult,
    onErrorDialogDismissed: () -> Unit,
) = AlertDialog(
    onDismissRequest = ::noOpConfirm,
    confirmButton = {
        ErrorButton(
            text = stringResource(id = R.string.ok),
            onClick = onErrorDialogDismissed,
        )
    },
    title = { Text(text = stringResource(R.string.something_went_wrong)) },
    text = { ErrorText(error) },
)

@Composable
private fun IrrecoverableErrorDialog(
    error: MealChangeResult,
    onSendFeedback: () -> Unit,
    onSessionExpired: () -> Unit,
) = AlertDialog(
    onDismissRequest = ::noOpDismiss,
    confirmButton = {
        ErrorButton(
            text = stringResource(R.string.session_expired_dialog_button),
            onClick = onSessionExpired,
        )
    },
    dismissButton = {
        ErrorButton(
            text = stringResource(id = R.string.dialog_button_send_feedback),
            onClick = onSendFeedback,
        )
    },
    title = { Text(text = stringResource(R.string.something_went_wrong)) },
    text = { ErrorText(error) },
)
