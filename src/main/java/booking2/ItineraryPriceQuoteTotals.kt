/*
 * Holds the optional overall quoted total, read from JSON key total.
 */
package booking2

import money.Money

data class ItineraryPriceQuoteTotals(
    val total: Money?
)
