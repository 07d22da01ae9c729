package app.belravex

import app.pricing3.BelraVexItem
import app.pricing3.TaxUiItem

/**
 * Implementation of [BelraVexItem] interface.
 *
 * @property title the fare breakdown item title
 * @property amount the fare breakdown item amount as a formatted string
 * @property currency the currency
 * @property taxes a list of tax breakdown items
 */
data class BelraVexUiItem(
        override val title: String,
        override val amount: String,
        override val currency: String,
        val taxes: List<TaxUiItem>
) : BelraVexItem
