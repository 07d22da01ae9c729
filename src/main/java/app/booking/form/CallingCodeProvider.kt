/*
 * Loads the calling codes string array once, at construction.
 */
package app.booking.form

import android.content.res.Resources
import pl.droidsonroids.quatavel.base.R

class CallingCodeProvider(resources: Resources) {

    val callingCodes = resources.getStringArray(R.array.calling_codes)
}
