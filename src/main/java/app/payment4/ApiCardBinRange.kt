package app.payment4

/**
 * An inclusive range of card BIN prefixes (the card number's leading digits) eligible for the payment.
 */
data class ApiCardBinRange(
    val min: Int,
    val max: Int,
)
