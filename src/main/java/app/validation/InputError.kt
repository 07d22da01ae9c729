/*
 * With one entry, an InputError only tells that input was rejected.
 */
package app.validation

/**
 * Why a text input was rejected.
 */
enum class InputError {
    INVALID
}
