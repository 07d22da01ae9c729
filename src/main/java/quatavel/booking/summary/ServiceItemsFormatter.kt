/*
 * Turns additional service items into display text, one line per item joined with newlines.
 */
package quatavel.booking.summary

import android.content.res.Resources
import app.booking.model.AdditionalServiceItem
import app.pricing.PriceFormatter
import pl.droidsonroids.quatavel.base.R

class ServiceItemsFormatter(
    private val resources: Resources,
) {

    private fun formatServiceItem(item: AdditionalServiceItem): String {
        val name = item.name
        // A missing number, price or currency each falls back to the unknown-value string.
        val orderNumber = item.number ?: resources.getString(R.string.unknown_text_value)
        val price = item.price?.let { amount ->
            PriceFormatter.format(amount.cents, amount.currency)
        } ?: resources.getString(R.string.unknown_text_value)
        // Currency is passed separately, alongside the already formatted price.
        val currency = item.price?.currency ?: resources.getString(R.string.unknown_text_value)

        return resources.getString(R.string.mmb_additional_services_text, name, orderNumber, price, currency)
    }

    /**
     * An empty list gives an empty string; a single item has no trailing newline.
     */
    fun formatServiceItems(serviceItems: List<AdditionalServiceItem>): String = serviceItems.joinToString("\n") {
        formatServiceItem(it)
    }
}
