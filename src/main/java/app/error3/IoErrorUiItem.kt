/*
 * Parcelable error for I/O failures, passing its title and message to ErrorUiItem.
 */
package app.error3

import kotlinx.parcelize.Parcelize

@Parcelize
data class IoErrorUiItem(
    override val title: String,
    override val message: String
) : ErrorUiItem(title, message)
