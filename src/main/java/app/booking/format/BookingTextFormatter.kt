/*
 * Builds booking summary strings from resources: prices, baggage quantities with unit-specific
 * plurals, and seat titles.
 */
package app.booking.format

import android.content.res.Resources
import app.pricing.PriceFormatter
import app.pricing2.QuantityUnit
import pl.droidsonroids.quatavel.base.R

class BookingTextFormatter(private val resources: Resources) {

    private val unitPluralMap = mapOf(
        QuantityUnit.Pieces to R.plurals.book_form_details_baggage_pieces_title,
        QuantityUnit.Kilograms to R.plurals.book_form_details_baggage_kilograms_title,
        QuantityUnit.Unknown to R.plurals.book_form_details_baggage_unknown_title
    )

    /**
     * The amount is formatted by PriceFormatter first, then placed with the raw currency code into
     * the price template.
     */
    fun formatPrice(amount: Int, currency: String): String =
        resources.getString(
            R.string.rbe_price_breakdown_price,
            PriceFormatter.format(amount, currency),
            currency
        )

    fun formatQuantity(quantity: Int, unit: QuantityUnit): String {
        // getValue throws NoSuchElementException for a unit absent from the map, and the count is
        // passed twice: once to pick the plural form, once as the format argument.
        val unitTextRes = unitPluralMap.getValue(unit)
        return resources.getQuantityString(unitTextRes, quantity, quantity)
    }

    fun formatSeatPrice(seatNumber: String): String =
        resources.getString(R.string.mmb_payments_seat_price_title, seatNumber)

    fun getSeatsTitle(): String = resources.getString(R.string.book_form_details_seats_title)
}
