/*
 * Diffs tax rows by full equality for identity and by formattedName alone for contents; an amount
 * change breaks equality, so that row counts as removed and reinserted.
 */
package fare.breakdown.ui

import androidx.recyclerview.widget.DiffUtil
import app.pricing3.TaxUiItem

object TaxItemDiffCallback : DiffUtil.ItemCallback<TaxUiItem>() {
    override fun areItemsTheSame(oldItem: TaxUiItem, newItem: TaxUiItem) = oldItem == newItem

    override fun areContentsTheSame(oldItem: TaxUiItem, newItem: TaxUiItem) = oldItem.formattedName == newItem.formattedName
}
