package payment.form

import app.payment5.FormOfPayment
import app.payment5.PaymentMethod
import app.payment5.PaymentSettingsItem

/**
 * Returns a copy keeping only forms of payment that allow the currency.
 */
fun PaymentSettingsItem.filterByCurrency(currency: String): PaymentSettingsItem {
    return copy(formsOfPayment = filterCards(currency))
}

private fun PaymentSettingsItem.filterCards(currency: String): List<FormOfPayment> {
    val filtered = formsOfPayment
        .filter { it.allowedCurrencies.contains(currency) }
    val creditCard = filtered.firstOrNull { it.paymentType == PaymentMethod.CreditCard }

    // The credit card entry is dropped when the settings have no identifier or no card issuers
    return when {
        creditCard == null -> filtered
        // The card entry is in filtered, so it is removed from this result.
        paymentUniqueIdentifier.isNullOrEmpty() || availableCardIssuers.isEmpty() -> filtered - creditCard
        else -> filtered
    }
}
