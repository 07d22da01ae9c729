/*
 * Turns the configured currency codes plus a flight currency into codes and names to display. A
 * code in the resource array takes the name at its index in the names array; any other code gets
 * its locale display name with the code in brackets.
 */
package payment3

import android.content.res.Resources
import app.locale.LocaleStrings
import java.util.Currency
import pl.droidsonroids.quatavel.base.R

class PaymentCurrencyTextResolver(private val resources: Resources, private val entityNameResolver: LocaleStrings) {
    private val currencyCodes = resources.getStringArray(R.array.book_form_payment_section_payment_currency_codes)

    private fun loadCurrencyNames(): Array<String> {
        return resources.getStringArray(R.array.book_form_payment_section_payment_currency_names)
    }

    private fun formatCurrencyName(currencyCode: String): String =
        runCatching {
            val currencyName = Currency.getInstance(currencyCode)
                .getDisplayName(entityNameResolver.displayLocale)
            // Leaves out the bracketed code when the display name is only the code itself.
            if (currencyName != currencyCode) {
                "$currencyName ($currencyCode)"
            } else {
                currencyName
            }
        }.getOrDefault(currencyCode)

    fun getCurrencyCodesFor(flightCurrency: String): List<String> {
        // union keeps resource order and appends the flight currency only if missing, e.g. [EUR,
        // USD] with PLN gives [EUR, USD, PLN].
        return currencyCodes.union(listOf(flightCurrency)).toList()
    }

    fun getCurrencyNames(currencyCodes: List<String>): List<String> {
        return currencyCodes.map {
            val index = this.currencyCodes.indexOf(it)

            if (index == -1) {
                formatCurrencyName(it)
            } else {
                loadCurrencyNames()[index]
            }
        }
    }
}
