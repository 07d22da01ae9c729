/*
 * Carries the passenger-select screen's one navigation argument and rebuilds it from a Bundle.
 */
package mmb.passengerselect

import android.os.Bundle
import androidx.navigation.NavArgs

data class MmbPassengerSelectFragmentArgs(
    val showSpecialRequestExplanation: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MmbPassengerSelectFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = MmbPassengerSelectFragmentArgs::class.java.classLoader
            // The argument has no default, so a missing key throws instead of falling back to
            // false.
            if (bundle.containsKey("showSpecialRequestExplanation")) {
                return MmbPassengerSelectFragmentArgs(bundle.getBoolean("showSpecialRequestExplanation"))
            } else {
                throw IllegalArgumentException("Required argument \"showSpecialRequestExplanation\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
