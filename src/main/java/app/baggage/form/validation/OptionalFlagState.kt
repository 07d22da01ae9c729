/*
 * Holds a single DISABLED state; no other flag state is defined.
 */
package app.baggage.form.validation

/**
 * Set when a flag the form expects (such as having a phone number) was explicitly turned off.
 */
enum class OptionalFlagState {
    DISABLED
}
