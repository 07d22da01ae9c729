/*
 * Holds three composable lambdas for a delete-confirmation dialog: a confirm-button label, a
 * cancel-button label and a title. The two RowScope lambdas fit a button's content slot. The third
 * has no receiver, so it fits a title slot. Both button labels use the same text colour.
 */
package melnovia.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import pl.droidsonroids.quatavel.base.R

/**
 * As an object, each lambda value is created once and shared by every caller. stringResource still
 * runs at composition time, so the text follows the current locale.
 */
internal object ConfirmDeleteWelsaTroDialogSingletons {
    // Content of the confirm button
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.preselected_meal_delete_special_meal_dialog_confirm_button),
            style = TextStyle(color = Color(0xFFA18F63)),
        )
    }

    // Content of the cancel button
    val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel),
            style = TextStyle(color = Color(0xFFA18F63)),
        )
    }

    // Dialog title, marked as a heading for accessibility
    val `lambda-3`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.preselected_meal_delete_special_meal_dialog_title),
            modifier = Modifier.semantics(mergeDescendants = false) { heading() },
        )
    }
}
