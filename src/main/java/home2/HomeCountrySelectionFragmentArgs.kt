/*
 * Navigation arguments for the home country selection, written to and read from a Bundle under the
 * key isInitialization.
 */
package home2

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the home country selection: [isInitialization] is true when the app asks for the
 * home country before the home feed can load (leaving the screen then keeps the pick).
 */
data class HomeCountrySelectionFragmentArgs(
    val isInitialization: Boolean = false
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // This key must match the one fromBundle reads, or the flag is lost on the way.
        result.putBoolean("isInitialization", this.isInitialization)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeCountrySelectionFragmentArgs {
            // Sets the bundle's class loader to this class's own before any value is read.
            bundle.setClassLoader(HomeCountrySelectionFragmentArgs::class.java.classLoader)
            // A missing key falls back to false, the default declared for the destination.
            val isInitialization = if (bundle.containsKey("isInitialization")) {
                bundle.getBoolean("isInitialization")
            } else {
                false
            }
            return HomeCountrySelectionFragmentArgs(isInitialization)
        }
    }
}
