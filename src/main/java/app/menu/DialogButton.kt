/*
 * Pairs a button's label string resource with the action it runs on click.
 */
package app.menu

import androidx.annotation.StringRes

internal data class DialogButton(
    @param:StringRes val textResourceId: Int,
    val onClick: () -> Unit,
)
