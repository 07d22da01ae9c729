package app.baggage.form.validation

/**
 * The e-mail field's error; a valid address gives no result at all.
 */
enum class EmailValidationResult {
    INVALID
}
