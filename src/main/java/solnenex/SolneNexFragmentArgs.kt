/*
 * Rebuilds a screen's navigation arguments from a Bundle, which must hold a non-null confirmation
 * status under the key "status". fromBundle throws, rather than returning partial arguments, when
 * the key is absent, the type cannot be stored in a Bundle, or the stored value is null.
 */
package solnenex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.droidsonroids.quatavel.domain.manage.confirmation.model.ConfirmationStatus

data class SolneNexFragmentArgs(val status: ConfirmationStatus) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SolneNexFragmentArgs {
            // The class loader is set before reading so a Parcelable or Serializable status can be
            // unmarshalled with this app's classes.
            bundle.classLoader = SolneNexFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("status")) {
                throw IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ConfirmationStatus::class.java) && !Serializable::class.java.isAssignableFrom(ConfirmationStatus::class.java)) {
                throw UnsupportedOperationException(ConfirmationStatus::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The untyped get reads both Parcelable and Serializable values; the cast throws if
            // another type sits under the key.
            val status: ConfirmationStatus?
            @Suppress("DEPRECATION")
            status = bundle.get("status") as ConfirmationStatus?
            if (status == null) {
                throw IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.")
            }
            return SolneNexFragmentArgs(status)
        }
    }
}
