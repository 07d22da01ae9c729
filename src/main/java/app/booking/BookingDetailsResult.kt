/*
 * Aliases the pair of an amount and its expiry date; the factory puts the amount in first and the
 * date in second.
 */
package app.booking

import java.time.LocalDate

/**
 * An amount of loyalty miles or points and the date it expires on. A Pair, so it stays
 * Serializable for the parcelled card details.
 */
typealias BookingDetailsResult = Pair<Long, LocalDate>

object BookingDetailsFactory {
    fun create(amount: Long, expiryDate: LocalDate): BookingDetailsResult = amount to expiryDate
}
