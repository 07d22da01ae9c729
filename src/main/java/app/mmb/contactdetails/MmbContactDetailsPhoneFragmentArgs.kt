/*
 * Reads the phone screen's optional number_id argument from a navigation Bundle into a typed
 * holder.
 */
package app.mmb.contactdetails

import android.os.Bundle
import androidx.navigation.NavArgs

data class MmbContactDetailsPhoneFragmentArgs(
    val numberId: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MmbContactDetailsPhoneFragmentArgs {
            bundle.classLoader = MmbContactDetailsPhoneFragmentArgs::class.java.classLoader
            var numberId : String? = null
            // When the key is absent, numberId stays null and no exception is thrown.
            if (bundle.containsKey("number_id")) {
                numberId = bundle.getString("number_id")
            }
            return MmbContactDetailsPhoneFragmentArgs(numberId)
        }
    }
}
