/*
 * Implementers expose the id of the string resource that the UI shows them with.
 */
package ui

import androidx.annotation.StringRes

/**
 * An error or notice that carries the string resource it is shown with.
 */
interface MessageResource {
    @get:StringRes
    val messageResId: Int
}
