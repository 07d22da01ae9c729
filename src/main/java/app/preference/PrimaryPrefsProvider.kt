/*
 * Opens the preferences file named after the package with the _preferences suffix, in private
 * mode.
 */
package app.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's plain (unencrypted) preferences file: the default shared preferences of the package.
 */
object PrimaryPrefsProvider {

    fun get(context: Context): SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
}
