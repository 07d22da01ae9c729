/*
 * Holds the card details, billing address and payment settings that a card payment form produces,
 * as one immutable value.
 */
package app.payment3

import app.payment5.CardBrand
import app.payment5.PaymentSettingsItem
import java.time.LocalDate

/**
 * stateIsoCode is the only nullable field, so every other value must be supplied.
 */
data class CardPaymentFormOutput(
    val settings: PaymentSettingsItem,
    val cardNumber: String,
    val currency: String,
    val cardIssuer: CardBrand,
    val cardVerificationNumber: String,
    val cardExpirationDate: LocalDate,
    val firstName: String,
    val lastName: String,
    val street: String,
    val city: String,
    val postalCode: String,
    val countryIsoCode: String,
    val phoneNumber: String,
    val stateIsoCode: String?,
) : PaymentFormOutput
