package app.payment.card

import app.payment5.CardBrand
import card.CardNumbers

/**
 * The brand of a typed card number, or null when the number is not a valid card number or its
 * brand is not known.
 */
fun cardTypeOf(cardNumber: String): CardBrand? =
    CardNumbers.create(cardNumber).takeIf { it.isValid() }?.brand()
