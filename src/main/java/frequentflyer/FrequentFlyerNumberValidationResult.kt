/*
 * Wraps an optional validation error and reports whether it is absent; equality and hashing look
 * only at the wrapped error, so two results with equal errors, or with none, compare equal.
 */
package frequentflyer

import loyalty.ValidationError

class FrequentFlyerNumberValidationResult(
    private val validationError: ValidationError?,
) {
    /**
     * Worked out once at construction; the error is a val, so this flag always agrees with it.
     */
    private val missingValidationError = validationError == null

    fun getValidationError(): ValidationError? = validationError

    fun isMissingValidationError(): Boolean = missingValidationError

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FrequentFlyerNumberValidationResult) return false

        if (validationError != other.validationError) return false

        return true
    }

    override fun hashCode(): Int {
        return validationError?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "FrequentFlyerNumberValidationResult(privovikNumberValidationError=$validationError)"
    }
}
