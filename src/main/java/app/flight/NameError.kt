/*
 * Three fixed error kinds; NameInputValidationResult holds one per name field, or null.
 */
package app.flight

/**
 * Why a name field was rejected: characters outside the allowed set, or the full name over the
 * length limit (with or without a middle name).
 */
enum class NameError {
    InvalidCharacters,
    TooLong,
    TooLongWithMiddle
}
