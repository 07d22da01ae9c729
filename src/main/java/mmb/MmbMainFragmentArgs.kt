/*
 * Holds the one navigation argument of the main manage-booking screen and reads it back from the
 * fragment's argument bundle.
 */
package mmb

import android.os.Bundle
import androidx.navigation.NavArgs

data class MmbMainFragmentArgs(
    val shouldRefreshPnr: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MmbMainFragmentArgs {
            // The class loader is set before any read, so the bundle unparcels its values with
            // this module's classes.
            bundle.classLoader = MmbMainFragmentArgs::class.java.classLoader
            // The argument has a default value of false, so a bundle without the key is valid.
            val shouldRefreshPnr = if (bundle.containsKey("shouldRefreshPnr")) {
                bundle.getBoolean("shouldRefreshPnr")
            } else {
                false
            }
            return MmbMainFragmentArgs(shouldRefreshPnr)
        }
    }
}
