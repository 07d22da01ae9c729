/*
 * Rebuilds the confirmation screen's navigation argument from a bundle. It fails at once, with a
 * specific message, for each way the argument can be absent or unreadable.
 */
package mmbconfirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.droidsonroids.quatavel.domain.manage.confirmation.model.ConfirmationStatus

data class MmbConfirmationFragmentArgs(val confirmationStatus: ConfirmationStatus) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MmbConfirmationFragmentArgs {
            // Set before reading so the bundle can unmarshal ConfirmationStatus.
            bundle.classLoader = MmbConfirmationFragmentArgs::class.java.classLoader
            // The argument has no default, so a missing key fails immediately.
            if (!bundle.containsKey("confirmationStatus")) {
                throw IllegalArgumentException("Required argument \"confirmationStatus\" is missing and does not have an android:defaultValue")
            }
            // The check runs on the class, not on the bundle, so it gives the same answer for
            // every call. An enum passes because every Kotlin enum is Serializable.
            if (!Parcelable::class.java.isAssignableFrom(ConfirmationStatus::class.java) && !Serializable::class.java.isAssignableFrom(ConfirmationStatus::class.java)) {
                throw UnsupportedOperationException(ConfirmationStatus::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Bundle.get is deprecated but reads both Parcelable and Serializable values. Casting
            // to a nullable type lets a stored null reach the explicit error below instead of
            // failing the cast.
            @Suppress("DEPRECATION")
            val confirmationStatus = bundle.get("confirmationStatus") as ConfirmationStatus?
                ?: throw IllegalArgumentException("Argument \"confirmationStatus\" is marked as non-null but was passed a null value.")
            return MmbConfirmationFragmentArgs(confirmationStatus)
        }
    }
}
