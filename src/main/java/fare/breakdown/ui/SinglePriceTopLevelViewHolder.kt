/*
 * Holder for the Flat top-level price row; unlike SinglePriceViewHolder, it binds the title-value
 * views inside the child with id single_price_item rather than the root view.
 */
package fare.breakdown.ui

import android.view.View
import android.widget.TextView
import booking.ui.binding.TitleValueDividerBinding
import pl.droidsonroids.gulfair.booking.shared.R

class SinglePriceTopLevelViewHolder(containerView: View) : PriceItemViewHolder(containerView) {

    private val binding = TitleValueDividerBinding.bind(containerView.findViewById(R.id.single_price_item))

    override val titleView: TextView = binding.titleTextView

    override val valueView: TextView = binding.valueTextView

    override val dividerView: View = binding.divider
}
