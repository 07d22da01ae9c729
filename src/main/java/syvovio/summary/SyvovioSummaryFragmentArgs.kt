/*
 * Reads the required transactionFlight navigation argument out of a Bundle and throws instead of
 * returning a partial object when the key is missing, holds null, or has a type a Bundle cannot
 * carry.
 */
package syvovio.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.droidsonroids.quatavel.domain.syvovio.model.SyvovioTransactionFlight

data class SyvovioSummaryFragmentArgs(val transactionFlight: SyvovioTransactionFlight) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SyvovioSummaryFragmentArgs {
            // The Bundle needs this class loader to unmarshal the app's SyvovioTransactionFlight
            // class.
            bundle.classLoader = SyvovioSummaryFragmentArgs::class.java.classLoader
            val __transactionFlight: SyvovioTransactionFlight?
            if (bundle.containsKey("transactionFlight")) {
                // The type check runs before reading, so an unsupported argument type fails with
                // UnsupportedOperationException rather than a cast error.
                if (Parcelable::class.java.isAssignableFrom(SyvovioTransactionFlight::class.java) ||
                    Serializable::class.java.isAssignableFrom(SyvovioTransactionFlight::class.java)
                ) {
                    __transactionFlight = bundle.get("transactionFlight") as SyvovioTransactionFlight?
                } else {
                    throw UnsupportedOperationException(SyvovioTransactionFlight::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, since the property is
                // non-null.
                if (__transactionFlight == null) {
                    throw IllegalArgumentException("Argument \"transactionFlight\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key has no default to fall back on, so the argument is mandatory.
                throw IllegalArgumentException("Required argument \"transactionFlight\" is missing and does not have an android:defaultValue")
            }
            return SyvovioSummaryFragmentArgs(__transactionFlight)
        }
    }
}
