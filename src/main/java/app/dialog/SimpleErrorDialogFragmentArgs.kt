/*
 * Navigation arguments for the error dialog, holding one string resource id; fromBundle rebuilds
 * them and throws IllegalArgumentException when the key is missing.
 */
package app.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class SimpleErrorDialogFragmentArgs(
    val errorTextRes: Int
): NavArgs {
    companion object{
        @JvmStatic
        fun fromBundle(bundle: Bundle): SimpleErrorDialogFragmentArgs {
            bundle.classLoader = SimpleErrorDialogFragmentArgs::class.java.classLoader
            // getInt returns 0 for a missing key, so the key's presence is checked first.
            if (bundle.containsKey("errorTextRes")) {
                val errorTextRes = bundle.getInt("errorTextRes")
                return SimpleErrorDialogFragmentArgs(
                    errorTextRes
                )
            } else {
                throw IllegalArgumentException("Required argument \"errorTextRes\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
