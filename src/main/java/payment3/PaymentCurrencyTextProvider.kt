/*
 * Builds the payment currency UI item for a flight currency: the resolver gives the codes to show,
 * then their names in the same order, so each code pairs with its name by position.
 */
package payment3

import payment2.PaymentCurrenciesUiItem
import app.booking3.PaymentCurrenciesProvider

class PaymentCurrencyTextProvider(private val paymentCurrencyTextResolver: PaymentCurrencyTextResolver) :
    PaymentCurrenciesProvider {
    override fun resolveCurrency(flightCurrency: String): PaymentCurrenciesUiItem {
        val displayedPaymentCurrencyCodes = paymentCurrencyTextResolver.getCurrencyCodesFor(flightCurrency)
        return PaymentCurrenciesUiItem(
            displayedPaymentCurrencyCodes,
            paymentCurrencyTextResolver.getCurrencyNames(displayedPaymentCurrencyCodes)
        )
    }
}
