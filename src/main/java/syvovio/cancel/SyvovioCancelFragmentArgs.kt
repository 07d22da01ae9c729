/*
 * Rebuilds the required canceledFlight navigation argument from a Bundle. fromBundle first sets
 * the class loader, then checks that the key exists and that the flight type is Parcelable or
 * Serializable. It then reads and casts the value and rejects null. Each failed check throws
 * instead of returning a partial object.
 */
package syvovio.cancel

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import pl.droidsonroids.quatavel.domain.syvovio.model.SyvovioTransactionFlight
import java.io.Serializable

data class SyvovioCancelFragmentArgs(
    val canceledFlight: SyvovioTransactionFlight,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SyvovioCancelFragmentArgs {
            // The Bundle's class loader is set before any read so that the app's own flight class
            // can be resolved when the stored value is unmarshalled.
            bundle.setClassLoader(SyvovioCancelFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("canceledFlight")) {
                throw IllegalArgumentException("Required argument \"canceledFlight\" is missing and does not have an android:defaultValue")
            }

            // The type check looks at the class, not the stored value, so for a given build it
            // either always passes or always throws.
            val canceledFlight: SyvovioTransactionFlight?
            if (Parcelable::class.java.isAssignableFrom(SyvovioTransactionFlight::class.java) ||
                Serializable::class.java.isAssignableFrom(SyvovioTransactionFlight::class.java)
            ) {
                // A key that is present but holds null reads back as null here and is then
                // rejected below.
                canceledFlight = bundle["canceledFlight"] as SyvovioTransactionFlight?
                if (canceledFlight == null) {
                    throw IllegalArgumentException("Argument \"canceledFlight\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(
                    SyvovioTransactionFlight::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            return SyvovioCancelFragmentArgs(canceledFlight)
        }
    }
}
