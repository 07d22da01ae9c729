package payment.card

import app.payment5.CardNumberBinRange
import app.payment5.PaymentMethod
import booking.flow.BookingInitRequest
import booking.flow.FlowMode
import kotlin.math.abs
import kotlin.math.log10

/**
 * True if any range matches. The sequence stops at the first match.
 */
internal fun List<CardNumberBinRange>.matchesAnyRange(number: String): Boolean = this
    .asSequence()
    .map { range -> range.matchesRange(number) }
    .contains(true)

// Compares as many leading digits of the number as [min] has against the range bounds.
private fun CardNumberBinRange.matchesRange(number: String): Boolean {
    val min = this.min
    val max = this.max
    val digitsNumber = min.digitCount()
    return number
        .substring(0, minOf(digitsNumber, number.length))
        .toInt()
        .let { n: Int -> min <= n && n <= max }
}

internal fun buildPaymentRequest(currency: String): BookingInitRequest =
    BookingInitRequest(
        flowMode = FlowMode.MMB,
        formOfPayment = PaymentMethod.Cashless,
        paymentCurrency = currency,
        creditCardProperties = null,
    )

// Count of decimal digits, ignoring the sign.
internal fun Int.digitCount(): Int =
    if (this == 0) 1
    else 1 + log10(abs(this).toFloat()).toInt()
