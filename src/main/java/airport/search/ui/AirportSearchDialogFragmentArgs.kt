/*
 * Carries the arguments of the airport search dialog and converts them to and from a Bundle.
 * toBundle stores the required configuration as a Parcelable or Serializable, plus the segment
 * index. fromBundle reverses this, rejecting a missing or null configuration and defaulting the
 * index to -1 when it is absent.
 */
package airport.search.ui

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import pl.droidsonroids.quatavel.feature.AirportSearchConfiguration

public data class AirportSearchDialogFragmentArgs(
    public val searchConfiguration: AirportSearchConfiguration,
    public val segmentIndex: Int = -1,
) : NavArgs {
    @Suppress("CHECKRESULT")
    public fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made against the declared class, so a type implementing both interfaces is
        // always stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(AirportSearchConfiguration::class.java)) {
            result.putParcelable("searchConfiguration", this.searchConfiguration as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(AirportSearchConfiguration::class.java)) {
            result.putSerializable("searchConfiguration", this.searchConfiguration as
                    java.io.Serializable)
        } else {
            // Reached only when the configuration type implements neither interface, so no bundle
            // is returned.
            throw UnsupportedOperationException(AirportSearchConfiguration::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putInt("segmentIndex", this.segmentIndex)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): AirportSearchDialogFragmentArgs {
            // Lets the bundle resolve the configuration class when it unmarshals its stored
            // values.
            bundle.setClassLoader(AirportSearchDialogFragmentArgs::class.java.classLoader)
            val __searchConfiguration : AirportSearchConfiguration?
            if (bundle.containsKey("searchConfiguration")) {
                if (Parcelable::class.java.isAssignableFrom(AirportSearchConfiguration::class.java) ||
                        java.io.Serializable::class.java.isAssignableFrom(AirportSearchConfiguration::class.java)) {
                    __searchConfiguration = bundle.get("searchConfiguration") as AirportSearchConfiguration?
                } else {
                    throw UnsupportedOperationException(AirportSearchConfiguration::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing one, with
                // its own message.
                if (__searchConfiguration == null) {
                    throw IllegalArgumentException("Argument \"searchConfiguration\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"searchConfiguration\" is missing and does not have an android:defaultValue")
            }

            val __segmentIndex : Int
            // For example, a bundle holding only searchConfiguration yields segmentIndex -1.
            if (bundle.containsKey("segmentIndex")) {
                __segmentIndex = bundle.getInt("segmentIndex")
            } else {
                __segmentIndex = -1
            }

            return AirportSearchDialogFragmentArgs(__searchConfiguration, __segmentIndex)
        }
    }
}
