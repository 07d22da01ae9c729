/*
 * A contract for saving a screen model's state as a Parcelable and restoring it; both directions
 * allow null.
 */
package app.prefs

import android.os.Parcelable

/**
 * A screen model whose state outlives process death: its host saves [saveState] into the saved
 * instance state and hands it back to [restoreState] when the screen is created again (null on a
 * fresh start).
 */
interface ConfirmationStateHolder {
    fun saveState(): Parcelable?

    fun restoreState(state: Parcelable?)
}
