/*
 * Turns a baggage allowance item into localized text by picking a plural resource for each
 * quantity unit and passing the count as both plural selector and format argument. When an extra
 * allowance is present, the base and extra texts are joined through one format string.
 */
package app.booking.format

import android.content.res.Resources
import app.baggage3.BaggageAllowanceItem
import app.pricing2.QuantityUnit
import pl.droidsonroids.quatavel.base.R

class BaggageAllowanceFormatter(private val resources: Resources) {

    private val wheelchairOptionCodes: Array<String> =
        resources.getStringArray(R.array.wheelchair_option_codes)
    private val welsaTroCodes: Array<String> =
        resources.getStringArray(R.array.special_meal_codes)

    private val pluralsByUnit: Map<QuantityUnit, Int> = mapOf(
        QuantityUnit.Pieces to R.plurals.book_form_passenger_details_baggage_pieces_title,
        QuantityUnit.Unknown to R.plurals.book_form_passenger_details_baggage_unknown_title,
        QuantityUnit.Kilograms to R.plurals.book_form_passenger_details_baggage_kilograms_title
    )

    private fun getQuantityText(quantity: Int, unit: QuantityUnit): String {
        // A unit missing from the map yields an empty string instead of an exception.
        val plurals = pluralsByUnit[unit] ?: return ""
        return resources.getQuantityString(plurals, quantity, quantity)
    }

    fun formatBaggageAllowance(baggageItem: BaggageAllowanceItem): String {
        val extraQuantity = baggageItem.extraBaggageQuantity
        val extraQuantityUnit = baggageItem.extraBaggageQuantityUnit
        // Extra text appears only when both extra fields are set, and its count is scaled: extra 2
        // with incrementStep 5 in kilograms formats the number 10.
        return if (extraQuantity != null && extraQuantityUnit != null) {
            resources.getString(
                R.string.mmb_baggage_allowance_plus_extra_format,
                getQuantityText(baggageItem.baggageQuantity, baggageItem.baggageQuantityUnit),
                getQuantityText(
                    extraQuantity * baggageItem.incrementStep,
                    extraQuantityUnit
                )
            )
        } else {
            getQuantityText(baggageItem.baggageQuantity, baggageItem.baggageQuantityUnit)
        }
    }

}
