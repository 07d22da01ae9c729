/*
 * A total price is either unavailable, or available with a formatted amount, its currency and
 * itemised price groups.
 */
package pricing

import app.pricing3.BelraVexItem

sealed interface PriceAvailability {
    data object Unavailable : PriceAvailability

    data class Available(
        val totalAmount: String,
        val totalCurrency: String,
        val prices : List<BelraVexItem>
    ) : PriceAvailability
}
