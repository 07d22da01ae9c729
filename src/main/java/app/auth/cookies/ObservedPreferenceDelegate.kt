package app.auth.cookies

import app.prefs.EncryptedPrefs
import kotlin.reflect.KProperty

/** Delegate that behaves identically to [destinationDelegate], but invokes the given [onValueSet] callback whenever the value is set. */
class ObservedPreferenceDelegate(
    private val destinationDelegate: EncryptedPrefs.DefaultStringPref,
    private val onValueSet: (String) -> Unit,
) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): String {
        return destinationDelegate.getValue(thisRef, property)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        // The value is stored before the callback runs, so if the write throws, onValueSet is
        // never called.
        destinationDelegate.setValue(thisRef, property, value)
        onValueSet(value)
    }
}
