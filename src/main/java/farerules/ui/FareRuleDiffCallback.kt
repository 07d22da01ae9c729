/*
 * Tells the fare rule ListAdapter how to diff FareRuleUiItem lists. Two entries are the same item
 * only when they are equal by ==, and their contents match when their paragraph texts match.
 */
package farerules.ui

import androidx.recyclerview.widget.DiffUtil
import app.fare.model.FareRuleUiItem

object FareRuleDiffCallback: DiffUtil.ItemCallback<FareRuleUiItem>() {
    override fun areItemsTheSame(oldItem: FareRuleUiItem, newItem: FareRuleUiItem): Boolean {
        return oldItem.isEqualItem(newItem)
    }

    override fun areContentsTheSame(oldItem: FareRuleUiItem, newItem: FareRuleUiItem): Boolean {
        return oldItem.haveSameId(newItem)
    }

    private fun FareRuleUiItem.isEqualItem(other: FareRuleUiItem): Boolean {
        return this == other
    }

    private fun FareRuleUiItem.haveSameId(other: FareRuleUiItem): Boolean {
        return this.paragraph == other.paragraph
    }
}
