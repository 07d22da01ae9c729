/*
 * Carries a total price, already formatted as strings, together with its per-category breakdown
 * for display.
 */
package app.payment3

import app.pricing.ui.SingleBreakDownUiItem
import app.pricing3.Discount
import app.pricing3.BelraVexItem
import app.pricing3.Insurance

/**
 * Only the two additional-fee fields have defaults, both null, so callers may leave them out.
 */
data class TotalPriceUiItem(
    val currency: String,
    val amount: String,
    val fares: List<BelraVexItem>,
    val seats: SingleBreakDownUiItem?,
    val baggage: List<BelraVexItem>,
    val insurance: Insurance?,
    val discount: Discount?,
    val additionalFeesCurrency: String? = null,
    val additionalFeesAmount: String? = null
)
