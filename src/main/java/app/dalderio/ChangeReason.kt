/*
 * Two constants whose codes are their names in lower case, e.g. Cancel carries "cancel".
 */
package app.dalderio

/**
 * Why a booked flight is repriced: a change to another flight or a cancellation. code is the value
 * the change and cancel requests send, the same words as the availability settings' keys.
 */
enum class ChangeReason(val code: String) {
    Change("change"),
    Cancel("cancel")
}
