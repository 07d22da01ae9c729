/*
 * Fills one tax row with its formatted name and amount, hiding the divider when the row is last in
 * its list.
 */
package fare.breakdown.ui

import android.view.View
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.pricing3.TaxUiItem
import booking.ui.binding.TaxItemBinding

class TaxViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {

    private val binding = TaxItemBinding.bind(containerView)

    fun bind(item: TaxUiItem, isLastPosition: Boolean) {
        binding.titleTextView.text = item.formattedName
        binding.valueTextView.text = item.amount
        binding.taxItemDivider.isGone = isLastPosition
    }
}
