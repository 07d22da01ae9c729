/*
 * Supplies CountryCodeSource with the country codes string array, read once at construction.
 */
package app.booking.form

import android.content.res.Resources
import pl.droidsonroids.quatavel.base.R

class CountryCodeProvider(resources: Resources) : CountryCodeSource {

    override val countryCodes = resources.getStringArray(R.array.country_codes)
}
