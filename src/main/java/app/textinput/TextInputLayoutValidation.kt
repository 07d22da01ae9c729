/*
 * Maps an optional message resource onto a text field's error; null removes the error text.
 */
package app.textinput

import com.google.android.material.textfield.TextInputLayout
import ui.MessageResource

/**
 * Shows the error's message under the field, or clears the error when there is none.
 */
fun TextInputLayout.setValidationError(validationError: MessageResource?) {
    error = validationError?.let { context.getString(it.messageResId) }
}
