/*
 * Immutable bundle of payment form values: settings item, card details, optional card brand,
 * address, phone, traveling flag and country ISO code.
 */
package payment2

import app.payment5.CardBrand
import app.payment5.PaymentSettingsItem

data class PaymentFormInput(
	val settings: PaymentSettingsItem,
	val cardNumber: String,
	val verificationNumber: String,
	val hasDiscount: Boolean,
	val cardIssuer: CardBrand?,
	val street: String,
	val city: String,
	val postalCode: String,
	val phoneNumber: String,
	val isCardholderTraveling: Boolean,
	val countryIsoCode: String,
)
