package app.baggage.form.validation

/**
 * What the contact form check looks at: the e-mail text, and the optional flag (such as having a
 * phone number); a null flag is not checked.
 */
data class FormValidationInput(
    val email: String,
    val optionalFlag: Boolean?
)
