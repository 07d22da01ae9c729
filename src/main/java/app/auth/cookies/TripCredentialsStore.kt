package app.auth.cookies

import android.content.Context
import android.content.SharedPreferences

/**
 * Each PNR string is itself the key and maps to one last name. Saving again for the same PNR
 * overwrites it.
 */
class TripCredentialsStore(context: Context) {

    // Create or access the shared preferences file
    private val preferences: SharedPreferences =
        context.getSharedPreferences("TripCredentials", Context.MODE_PRIVATE)

    /**
     * Save the last name associated with the PNR.
     */
    fun saveLastName(pnr: String, lastName: String) {
        val editor = preferences.edit()
        editor.putString(pnr, lastName)
        // apply() makes the change visible to reads at once and writes it to disk in the
        // background.
        editor.apply()
    }

    /**
     * Get the last name associated with the PNR.
     * Throws if no last name is found.
     */
    fun getLastName(pnr: String): String {
        return preferences.getString(pnr, null)
            ?: throw NoSuchElementException("No last name saved for PNR: $pnr")
    }

    /**
     * Remove the saved last name for a specific PNR.
     */
    fun removeLastName(pnr: String) {
        val editor = preferences.edit()
        editor.remove(pnr)
        editor.apply()
    }

    fun removeLastNames(pnrs: List<String>) {
        // All removals go into one edit and one apply. An empty list applies an edit with no
        // changes.
        val editor = preferences.edit()
        for (pnr in pnrs) {
            editor.remove(pnr)
        }
        editor.apply()
    }

    /**
     * Clear all saved last names.
     */
    fun clearAll() {
        val editor = preferences.edit()
        // Removes every entry in the "TripCredentials" file, not only known PNRs.
        editor.clear()
        editor.apply()
    }
}
