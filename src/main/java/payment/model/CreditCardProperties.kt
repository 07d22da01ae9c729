/*
 * Plain value holder for a card's billing address, holder name, expiry, brand, number and payment
 * id; only state is nullable.
 */
package payment.model

import app.payment5.CardBrand

data class CreditCardProperties(
    val address: String,
    val city: String,
    val country: String,
    val cardHolderName: String,
    val state: String?,
    val phoneNumber: String,
    val cardExpirationMonth: Int,
    val cardExpirationYear: Int,
    val issuer: CardBrand,
    val cardNumber: String,
    val paymentId: String,
    val zip: String,
)
