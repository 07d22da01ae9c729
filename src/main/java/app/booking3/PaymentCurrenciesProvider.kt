/*
 * Turns one flight currency code into the payment currencies the user is shown.
 */
package app.booking3

import payment2.PaymentCurrenciesUiItem

/**
 * The currencies a payment can be made in (codes with their display names), given the currency
 * the flights are priced in.
 */
interface PaymentCurrenciesProvider {
    fun resolveCurrency(flightCurrency: String): PaymentCurrenciesUiItem
}
