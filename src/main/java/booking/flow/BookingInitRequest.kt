/*
 * Builds the booking init API request for a payment. fromCardOutput maps card form output into
 * CreditCardProperties, and buildRequest later joins them with the session id. When
 * creditCardProperties is null, no provider meta hash is sent. buildCreditCardRequest turns the
 * card properties into billing data, expiry fields, an issuer code and a masked card number.
 */
package booking.flow

import app.payment3.CardPaymentFormOutput
import app.payment5.PaymentMethod
import payment.apm.BillingAddress
import payment.apm.BillingData
import payment.apm.BookingInitApiRequest
import payment.apm.CardHolderDetails
import payment.apm.ProviderMetaHash
import payment.card.formatTwoDigits
import payment.model.CreditCardProperties

data class BookingInitRequest(
    val flowMode: FlowMode,
    val formOfPayment: PaymentMethod,
    val paymentCurrency: String,
    val creditCardProperties: CreditCardProperties?
) {

    /**
     * flowMode and formOfPayment go out as their apiValue and code, while paymentCurrency passes
     * through unchanged.
     */
    fun buildRequest(sessionId: String): BookingInitApiRequest {
        return BookingInitApiRequest(
            flowMode = flowMode.apiValue,
            formOfPayment = formOfPayment.code,
            paymentCurrency = paymentCurrency,
            providerMetaHash = creditCardProperties?.let { buildCreditCardRequest(it) },
            sessionId = sessionId,
            redirectUrl = "https://termination.invalid/index.htm"
        )
    }

    /**
     * The cardholder name goes into the billing address and the phone into cardholder details. The
     * month passes through formatTwoDigits, while the year is plain toString, so year 2027 is sent
     * as "2027".
     */
    private fun buildCreditCardRequest(creditCardProperties: CreditCardProperties): ProviderMetaHash {
        val billingData = BillingData(
            billingAddress = BillingAddress(
                address = creditCardProperties.address,
                city = creditCardProperties.city,
                country = creditCardProperties.country,
                name = creditCardProperties.cardHolderName,
                state = creditCardProperties.state,
                zip = creditCardProperties.zip
            ),
            cardholderDetails = CardHolderDetails(phone = creditCardProperties.phoneNumber)
        )

        // The masking needs a card number of at least ten characters, since a negative star count
        // or range makes it throw. For example, 1234567890123456 becomes 123456******3456, with 16
        // - 10 = 6 stars.
        return ProviderMetaHash(
            billingData = billingData,
            cardExpirationMonth = creditCardProperties.cardExpirationMonth.formatTwoDigits(),
            cardExpirationYear = creditCardProperties.cardExpirationYear.toString(),
            issuer = creditCardProperties.issuer.code,
            // Masks all but the first six and the last four digits
            maskedCardNumber =  creditCardProperties.cardNumber.replaceRange(6, creditCardProperties.cardNumber.length - 4, List(creditCardProperties.cardNumber.length - 10) { "*" }.joinToString("") { it }),
            paymentId = creditCardProperties.paymentId,
            redirectUrl = "https://termination.invalid/index.htm"
        )
    }

    companion object {
        /**
         * A null flowMode falls back to FlowMode.B2C, and the form of payment is always
         * CreditCard, whatever the form holds.
         */
        fun fromCardOutput(
            cardPaymentFormOutput: CardPaymentFormOutput,
            paymentId: String,
            flowMode: FlowMode?
        ): BookingInitRequest {
            // The cardholder name joins first and last name with one space, so "Ana" and "Lee"
            // give "Ana Lee". Expiry month and year both come from cardExpirationDate, and the
            // paymentId argument is kept for the provider meta hash.
            return BookingInitRequest(
                flowMode = flowMode ?: FlowMode.B2C,
                formOfPayment = PaymentMethod.CreditCard,
                paymentCurrency = cardPaymentFormOutput.currency,
                creditCardProperties = CreditCardProperties(
                    address = cardPaymentFormOutput.street,
                    city = cardPaymentFormOutput.city,
                    country = cardPaymentFormOutput.countryIsoCode,
                    cardHolderName = "${cardPaymentFormOutput.firstName} ${cardPaymentFormOutput.lastName}",
                    phoneNumber = cardPaymentFormOutput.phoneNumber,
                    cardExpirationMonth = cardPaymentFormOutput.cardExpirationDate.monthValue,
                    cardExpirationYear = cardPaymentFormOutput.cardExpirationDate.year,
                    issuer = cardPaymentFormOutput.cardIssuer,
                    cardNumber = cardPaymentFormOutput.cardNumber,
                    state = cardPaymentFormOutput.stateIsoCode,
                    zip = cardPaymentFormOutput.postalCode,
                    paymentId = paymentId,
                )
            )
        }
    }
}
