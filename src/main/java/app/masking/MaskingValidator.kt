/*
 * Masks by type alone: any EditText or subclass is masked whether shown or not, and no other view
 * is.
 */
package app.masking

import android.widget.EditText
import android.view.View

/**
 * Decides which views a recording must not show. Text fields hold what the user typed (names,
 * document and card numbers), so every EditText is masked; any other view is shown as it is.
 */
class MaskingValidator {

    fun isMasked(view: View): Boolean = view is EditText
}
