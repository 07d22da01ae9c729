/*
 * Exposes the array of state holders that belong to one screen.
 */
package app.prefs

/**
 * A screen whose [stateHolders] are saved and restored by [StateSaverCallbacks], each under its
 * position in the array.
 */
interface StateHolderProvider {
    val stateHolders: Array<out ConfirmationStateHolder>
}
