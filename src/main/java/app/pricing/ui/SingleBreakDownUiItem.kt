/*
 * Breakdown row with title, amount and currency, nested child price items, and a currency display
 * flag.
 */
package app.pricing.ui

import app.pricing3.BelraVexItem

data class SingleBreakDownUiItem(
    override val title: String,
    override val amount: String,
    override val currency: String,
    val childrenPrices: List<BelraVexItem>,
    val showCurrency: Boolean,
) : BelraVexItem
