/*
 * Payment helpers that turn a gateway init response into its payment id, zero-pad integers, and
 * map card numbers and codes to card types and payment methods.
 */
package payment.card

import app.payment5.CardBrand
import card.CardNumbers
import app.payment.CardType
import app.payment5.PaymentMethod
import payment.model.PaymentGatewayInitResponse
import pl.droidsonroids.gulfair.feature.booking.payment.model.PaymentGatewayInitializationException
import java.util.Locale

fun PaymentGatewayInitResponse.requireSuccessfulResult(): String =
    if (this.paymentId == null || this.code != 0) {
        throw PaymentGatewayInitializationException(
            this.code,
            this.message
        )
    } else {
        this.paymentId
    }

internal fun Int.formatTwoDigits(): String =
    String.format(Locale.ENGLISH, "%02d", this)

internal fun String.cardTypeOf(): CardType? {
    val cardNumber = CardNumbers.create(this)

    // Invalid numbers, and valid ones whose brand is not one of the six listed, yield null.
    return if (cardNumber.isValid()) {
        when (cardNumber.brand()) {
            CardBrand.Visa -> CardType.Visa
            CardBrand.MasterCard -> CardType.MasterCard
            CardBrand.AmericanExpress -> CardType.AmericanExpress
            CardBrand.DinersClub -> CardType.DinersClub
            CardBrand.JCB -> CardType.JCB
            CardBrand.UATP -> CardType.UATP
            else -> null
        }
    } else null
}

/**
 * Needs an exact code match; an unknown code throws instead of returning null.
 */
internal fun String.paymentTypeOf(): PaymentMethod = PaymentMethod.entries
    .firstOrNull { it.code == this }
    ?: throw IllegalArgumentException("Unsupported payment type: $this")
