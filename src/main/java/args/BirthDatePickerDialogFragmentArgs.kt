/*
 * Holds the two required navigation arguments of the birth-date picker dialog and rebuilds them
 * from a Bundle. fromBundle reads passengerAgeGroup and then lastLegStartDate, and throws
 * IllegalArgumentException when a key is absent or maps to null. A caller therefore gets either a
 * fully populated object or an exception, never partial data.
 */
package args

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import java.time.LocalDate
import pl.droidsonroids.quatavel.domain.booking.passengers.details.model.AgeGroup

data class BirthDatePickerDialogFragmentArgs(
    val passengerAgeGroup: AgeGroup,
    val lastLegStartDate: LocalDate,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BirthDatePickerDialogFragmentArgs {
            // The class loader is set before any read so the Bundle can unmarshal AgeGroup and
            // LocalDate, which are not framework classes.
            bundle.classLoader = BirthDatePickerDialogFragmentArgs::class.java.classLoader
            val passengerAgeGroup: AgeGroup?
            if (bundle.containsKey("passengerAgeGroup")) {
                // This type check happens at runtime before reading: bundle.get can only hold a
                // Parcelable or Serializable value, and enums count as Serializable.
                if (Parcelable::class.java.isAssignableFrom(AgeGroup::class.java) ||
                    Serializable::class.java.isAssignableFrom(AgeGroup::class.java)
                ) {
                    // The cast targets a nullable type so a stored null reaches the explicit check
                    // below; a value of the wrong type throws ClassCastException instead.
                    passengerAgeGroup = bundle.get("passengerAgeGroup") as AgeGroup?
                } else {
                    throw UnsupportedOperationException(AgeGroup::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (passengerAgeGroup == null) {
                    throw IllegalArgumentException("Argument \"passengerAgeGroup\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"passengerAgeGroup\" is missing and does not have an android:defaultValue")
            }
            val lastLegStartDate: LocalDate?
            if (bundle.containsKey("lastLegStartDate")) {
                // LocalDate implements Serializable, so this condition holds and the value is read
                // directly.
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
                    Serializable::class.java.isAssignableFrom(LocalDate::class.java)
                ) {
                    lastLegStartDate = bundle.get("lastLegStartDate") as LocalDate?
                } else {
                    throw UnsupportedOperationException(LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (lastLegStartDate == null) {
                    throw IllegalArgumentException("Argument \"lastLegStartDate\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"lastLegStartDate\" is missing and does not have an android:defaultValue")
            }
            // Both locals are smart-cast to non-null here because every missing or null path above
            // throws.
            return BirthDatePickerDialogFragmentArgs(passengerAgeGroup, lastLegStartDate)
        }
    }
}
