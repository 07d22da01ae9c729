/*
 * create strips spaces and dashes into digits. isValid checks length, characters and the Luhn sum,
 * and brand checks leading-digit ranges in a fixed order, where the first match wins.
 */
package card

import app.payment5.CardBrand

/**
 * A payment card number as typed: spaces and dashes are ignored. It is valid when it has 12 to 19
 * digits and passes the Luhn check; the brand is read from its leading digits (IIN ranges).
 */
class CardNumbers private constructor(private val digits: String) {

    /**
     * The Luhn check runs only after the length and all-digit tests pass, so it never sees a
     * non-digit.
     */
    fun isValid(): Boolean = digits.length in 12..19 && digits.all(Char::isDigit) && passesLuhnCheck()

    fun brand(): CardBrand? {
        // Null only when the first two characters are not a number, such as an empty string; a
        // lone "4" still gives Visa.
        val twoDigits = digits.take(2).toIntOrNull() ?: return null
        val fourDigits = digits.take(4).toIntOrNull() ?: 0
        return when {
            digits.startsWith("4") -> CardBrand.Visa
            // "2720…" is MasterCard; "2721…" matches no range and gives null.
            twoDigits in 51..55 || fourDigits in 2221..2720 -> CardBrand.MasterCard
            twoDigits == 34 || twoDigits == 37 -> CardBrand.AmericanExpress
            fourDigits in 3528..3589 -> CardBrand.JCB
            twoDigits == 36 || twoDigits == 38 || twoDigits == 39 ||
                digits.take(3).toIntOrNull() in 300..305 -> CardBrand.DinersClub
            digits.startsWith("1") -> CardBrand.UATP
            else -> null
        }
    }

    // Every second digit from the right is doubled (minus 9 above 9); the sum must end in 0.
    private fun passesLuhnCheck(): Boolean =
        digits.reversed()
            .mapIndexed { index, char ->
                val digit = char - '0'
                if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
            }
            .sum() % 10 == 0

    companion object {
        fun create(number: String): CardNumbers =
            CardNumbers(number.filter { it != ' ' && it != '-' })
    }
}
