/*
 * Formats prices given in minor units as plain numbers, using the currency's count of decimals.
 */
package app.pricing

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

/**
 * Turns an amount in the currency's minor unit into the amount shown to the user, without the
 * currency code (screens put the code next to it themselves). The number of decimals follows the
 * currency: 12500 BHD (3 decimals) gives "12.500", 12500 EUR gives "125.00".
 */
object PriceFormatter {

    fun format(priceCents: Int, currencyToDisplay: String): String {
        val fractionDigits = fractionDigitsOf(currencyToDisplay)
        // The currency's digit count becomes the BigDecimal scale, which moves the decimal point:
        // 999 with scale 2 becomes 9.99.
        val amount = BigDecimal.valueOf(priceCents.toLong(), fractionDigits)
        // A new default-locale number format is built on every call. Equal minimum and maximum
        // fraction digits keep trailing zeros, and the locale chooses the decimal separator and
        // the grouping.
        return NumberFormat.getNumberInstance().apply {
            minimumFractionDigits = fractionDigits
            maximumFractionDigits = fractionDigits
        }.format(amount)
    }

    /**
     * An unknown code, or a currency without a minor unit count, falls back to two decimals.
     */
    private fun fractionDigitsOf(currencyCode: String): Int =
        runCatching { Currency.getInstance(currencyCode).defaultFractionDigits }
            .getOrNull()
            ?.takeIf { it >= 0 }
            ?: 2
}
