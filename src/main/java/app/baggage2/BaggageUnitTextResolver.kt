/*
 * Builds the localized price text for a baggage option from string resources, filling in the
 * formatted price, the step quantity and a unit word chosen per QuantityUnit.
 */
package app.baggage2

import android.content.res.Resources
import app.pricing2.QuantityUnit
import pl.droidsonroids.quatavel.base.R

class BaggageUnitTextResolver(
    private val resources: Resources,
) {

    private fun resolveUnitText(unit: QuantityUnit): String {
        return resources.getString(
            when (unit) {
                QuantityUnit.Kilograms -> R.string.baggage_quantity_kilograms_text
                QuantityUnit.Pieces -> R.string.baggage_quantity_pieces_text
                QuantityUnit.Unknown -> R.string.baggage_quantity_unknown_text
                // None has no unit text, so passing it to formatBaggageText throws
                // IllegalArgumentException.
                QuantityUnit.None -> throw IllegalArgumentException("Cannot resolve text for purchasable None unit")
            }
        )
    }


    fun formatBaggageText(
        formattedPrice: String,
        quantity: Int,
        baggageQuantityUnit: QuantityUnit
    ): String {
        return resources.getString(
            R.string.mmb_extra_baggage_purchase_price,
            formattedPrice,
            quantity,
            resolveUnitText(baggageQuantityUnit)
        )
    }
}
