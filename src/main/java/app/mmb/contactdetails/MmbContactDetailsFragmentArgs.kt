/*
 * Turns a navigation argument Bundle into a typed holder for the contact details screen's required
 * isForced flag.
 */
package app.mmb.contactdetails

import android.os.Bundle
import androidx.navigation.NavArgs

data class MmbContactDetailsFragmentArgs(

    val isForced: Boolean

) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MmbContactDetailsFragmentArgs {
            bundle.classLoader = MmbContactDetailsFragmentArgs::class.java.classLoader
            val isForced: Boolean
            // A missing key throws instead of falling back to false, because the argument has no
            // default value.
            if (bundle.containsKey("isForced")) {
                isForced = bundle.getBoolean("isForced")
            } else {
                throw IllegalArgumentException("Required argument \"isForced\" is missing and does not have an android:defaultValue")
            }
            return MmbContactDetailsFragmentArgs(isForced)
        }

    }

}
