/*
 * Renders a discount row through the shared PriceItemViewHolder.bind, taking the title, value and
 * divider views from a title-value row binding on the root view.
 */
package fare.breakdown.ui

import android.view.View
import android.widget.TextView
import booking.ui.binding.TitleValueRowBinding

class DiscountPriceViewHolder(containerView: View) : PriceItemViewHolder(containerView) {

    private val binding: TitleValueRowBinding = TitleValueRowBinding.bind(containerView)

    override val titleView: TextView = binding.titleTextView

    override val valueView: TextView = binding.valueTextView

    override val dividerView: View = binding.divider
}
