/*
 * Holds the one required navigation argument for the fare rules screen and rebuilds it from a
 * Bundle. fromBundle throws IllegalArgumentException when the key is absent or its value is null.
 * It throws UnsupportedOperationException when FlightFareRulesUiItem is neither Parcelable nor
 * Serializable.
 */
package app.navigation.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.droidsonroids.gulfair.feature.booking.payment.model.rules.FlightFareRulesUiItem

data class FlightFareRulesFragmentArgs @JvmOverloads constructor(
    val fareRules: FlightFareRulesUiItem,
) : NavArgs {

    override fun toString(): String = "SyvovioFareRulesFragmentArgs(fareRules=$fareRules)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = FlightFareRulesFragmentArgs(
            bundle.run {
                // The loader is set before any read so that a parcelled FlightFareRulesUiItem can
                // be restored from the bundle.
                classLoader = FlightFareRulesFragmentArgs::class.java.classLoader
                if (!containsKey("fareRules")) {
                    throw IllegalArgumentException("Required argument \"fareRules\" is missing and does not have an android:defaultValue")
                } else {
                    // The type check runs only after the key is found, and both accepted branches
                    // read the value the same way. A value of some other type fails the cast below
                    // with ClassCastException.
                    if (!Parcelable::class.java.isAssignableFrom(FlightFareRulesUiItem::class.java)) {
                        if (!Serializable::class.java.isAssignableFrom(FlightFareRulesUiItem::class.java)) {
                            throw UnsupportedOperationException(FlightFareRulesUiItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        } else {
                            get("fareRules")
                        }
                    } else get("fareRules")
                } as FlightFareRulesUiItem?
            }
                ?: throw IllegalArgumentException("Argument \"fareRules\" is marked as non-null but was passed a null value."))
    }
}
