/*
 * Parcelable ErrorUiItem subtype that only forwards its title and message to the base.
 */
package app.error3

import kotlinx.parcelize.Parcelize

@Parcelize
data class IrrecoverableErrorUiItem(
    override val title: String,
    override val message: String
) : ErrorUiItem(title, message)
