/*
 * Holds the two navigation arguments of the flight date picker dialog and converts them to and
 * from a Bundle under the keys "flightDateType" and "segmentIndex", so toBundle and fromBundle
 * must keep using the same keys. The date type is stored as Parcelable or Serializable, whichever
 * FlightDateType implements. A missing or null date type makes fromBundle throw, while a missing
 * segment index becomes -1.
 */
package flight.datepicker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.droidsonroids.quatavel.feature.booking.search.date.FlightDateType

data class FlightDatePickerDialogFragmentArgs(
    val flightDateType: FlightDateType,
    val segmentIndex: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // The check is made on the FlightDateType class, not on the instance, so the branch is the
        // same for every value.
        if (Parcelable::class.java.isAssignableFrom(FlightDateType::class.java)) {
            bundle.putParcelable("flightDateType", flightDateType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FlightDateType::class.java)) {
            bundle.putSerializable("flightDateType", flightDateType as Serializable)
        } else {
            throw UnsupportedOperationException(FlightDateType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        bundle.putInt("segmentIndex", segmentIndex)
        return bundle
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlightDatePickerDialogFragmentArgs {
            // Bundle needs a class loader that can find the app's Parcelable classes before it can
            // read one back.
            bundle.classLoader = FlightDatePickerDialogFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("flightDateType")) {
                throw IllegalArgumentException("Required argument \"flightDateType\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(FlightDateType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(FlightDateType::class.java)
                ) {
                    throw UnsupportedOperationException(FlightDateType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                val flightDateType = bundle["flightDateType"] as FlightDateType?
                    ?: throw IllegalArgumentException("Argument \"flightDateType\" is marked as non-null but was passed a null value.")
                // -1 marks "no segment"; FlightDatePickerViewModel.setSegmentIndex ignores
                // negative values, so this default leaves its stored index unchanged.
                val segmentIndex = if (bundle.containsKey("segmentIndex")) bundle.getInt("segmentIndex") else -1
                return FlightDatePickerDialogFragmentArgs(flightDateType, segmentIndex)
            }
        }
    }
}
