/*
 * isValid is true only when both field errors are null; either error alone fails it.
 */
package app.flight

/**
 * The first and last name fields' errors; null means the field is valid.
 */
data class NameInputValidationResult(
    val firstNameError: NameError?,
    val lastNameError: NameError?
) {
    fun isValid(): Boolean = firstNameError == null && lastNameError == null
}
