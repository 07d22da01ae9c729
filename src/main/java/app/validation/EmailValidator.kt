/*
 * Reports whether a whole string matches Android's Patterns.EMAIL_ADDRESS regex.
 */
package app.validation

import android.util.Patterns

class EmailValidator {
    private val validator = Patterns.EMAIL_ADDRESS.toRegex()

    fun isValid(email: String): Boolean {
        return validator.matches(email)
    }
}
