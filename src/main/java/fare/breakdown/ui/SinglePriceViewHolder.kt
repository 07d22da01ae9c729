/*
 * Holder for the nested child price rows created by SinglePriceAdapter, binding the title, value
 * and divider straight from the root view.
 */
package fare.breakdown.ui

import android.view.View
import android.widget.TextView
import booking.ui.binding.TitleValueDividerBinding

class SinglePriceViewHolder(containerView: View) : PriceItemViewHolder(containerView) {

    private val binding = TitleValueDividerBinding.bind(containerView)

    override val titleView: TextView = binding.titleTextView

    override val valueView: TextView = binding.valueTextView

    override val dividerView: View = binding.divider
}
