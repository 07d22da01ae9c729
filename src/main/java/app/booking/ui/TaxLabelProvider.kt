/*
 * Builds tax breakdown labels from resources; the code and name arrays load on the first
 * getTaxTitle call, without locking.
 */
package app.booking.ui

import android.content.res.Resources
import pl.droidsonroids.quatavel.base.R
import ui.UiPassengerType

class TaxLabelProvider(private val resources: Resources) {
    /**
     * tax_codes and tax_names are parallel arrays: a name belongs to the code at the same index.
     */
    private val taxCodes by lazy(LazyThreadSafetyMode.NONE) { resources.getStringArray(R.array.tax_codes) }
    private val taxNames by lazy(LazyThreadSafetyMode.NONE) { resources.getStringArray(R.array.tax_names) }

    fun getBaseLabel(): String {
        return resources.getString(R.string.tax_breakdown_base)
    }

    fun formatPassengers(quantity: Int, fareAgeGroup: UiPassengerType): String {
        // Quantity is passed twice: once to pick the plural form and once to fill the format
        // argument.
        return resources.getQuantityString(fareAgeGroup.getPluralResId(), quantity, quantity)
    }

    fun getTaxTitle(taxCode: String): String {
        val index = taxCodes.indexOf(taxCode)
        // Unknown codes or codes without a matching name get an empty name
        val name = if (index in 0 until taxNames.size) taxNames[index] else ""
        return resources.getString(R.string.tax_title_pattern, name, taxCode)
    }
}
