/*
 * Base for parcelable error models that carry a dialog title and message.
 */
package app.error3

import android.os.Parcelable

sealed class ErrorUiItem(
    open val title: String,
    open val message: String
) : Parcelable
