/*
 * Diffs the list of per-leg pages. Two pages are the same item only when the whole
 * LegFareRulesUiItem values are equal by ==, and their contents match when both carry the same
 * list of airport IATA codes.
 */
package farerules.ui

import androidx.recyclerview.widget.DiffUtil
import app.fare.model.LegFareRulesUiItem

object FareRulesPageDiffCallback: DiffUtil.ItemCallback<LegFareRulesUiItem>() {
    override fun areItemsTheSame(oldItem: LegFareRulesUiItem, newItem: LegFareRulesUiItem): Boolean {
        return oldItem.isEqualItem(newItem)
    }

    override fun areContentsTheSame(oldItem: LegFareRulesUiItem, newItem: LegFareRulesUiItem): Boolean {
        return oldItem.haveSameId(newItem)
    }

    private fun LegFareRulesUiItem.isEqualItem(other: LegFareRulesUiItem): Boolean {
        return this == other
    }

    private fun LegFareRulesUiItem.haveSameId(other: LegFareRulesUiItem): Boolean {
        return this.airportIataCodes == other.airportIataCodes
    }
}
