/*
 * Turns airline and equipment codes into display names using parallel resource arrays, where a
 * code's position in its codes array picks the name at that same position. Code arrays are loaded
 * once at construction; name arrays are re-read on each lookup.
 */
package app.flights.text

import android.content.res.Resources
import pl.droidsonroids.quatavel.base.R

class FlightSegmentTextResolver(
    private val resources: Resources,
) {

    private val equipmentCodes = resources.getStringArray(R.array.equipment_codes)
    private val airlineCodes = resources.getStringArray(R.array.airline_codes)

    private val airlineNames
        get() = resources.getStringArray(R.array.airline_names)

    private val equipmentNames
        get() = resources.getStringArray(R.array.equipment_names)

    fun airlineName(carrierCode: String): String {
        val index = airlineCodes.indexOf(carrierCode)
        val names = airlineNames

        // A missing code gives index -1, which falls outside indices and yields "-".
        return if (index in names.indices) names[index] else "-"
    }

    fun equipmentName(equipmentCode: String): String {
        val index = equipmentCodes.indexOf(equipmentCode)
        val names = equipmentNames

        return if (index in names.indices) names[index] else "-"
    }

}
