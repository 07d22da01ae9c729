/*
 * Binds a fee row whose nested list of child prices is shown or hidden by the chevron's checked
 * state, with the fee divider following that state and the row's position. bindBreakdown stores
 * whether the row is last and fills the views and the nested adapter. The listener set in init
 * handles later toggles and reads the stored value at that time.
 */
package fare.breakdown.ui

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pricing.ui.SingleBreakDownUiItem
import booking.ui.binding.FeeBreakdownBinding
import pl.droidsonroids.gulfair.base.R
import norlavo.hooks.ReplayHooks

/**
 * Shows a fee whose seat prices can be expanded or collapsed with the chevron.
 * Every toggle invokes [onSectionExpansionStateChange].
 */
class SingleBreakdownViewHolder(containerView: View, private val onSectionExpansionStateChange: () -> Unit) :
    RecyclerView.ViewHolder(containerView) {

    private val binding = FeeBreakdownBinding.bind(containerView)

    private val priceAdapter = SinglePriceAdapter()

    /**
     * Set on each bind to true for every row except the last, and read by the toggle listener.
     */
    private var collapsed = false

    init {
        ReplayHooks.setCheckedChangeListener(binding.belraVexChevron) { _, isChecked ->
            binding.seatsRecyclerView.isVisible = isChecked
            // On the last row (collapsed false), unchecking hides the divider; on any other row it
            // stays visible.
            binding.feeSectionDivider.isGone = !isChecked && !collapsed
            onSectionExpansionStateChange()
        }
    }

    fun bindBreakdown(item: SingleBreakDownUiItem, isLastPosition: Boolean) {
        collapsed = !isLastPosition
        binding.feeTitleTextView.text = item.title
        binding.feeValueTextView.text = if (item.showCurrency) {
            binding.root.resources.getString(R.string.rbe_price_breakdown_price, item.amount, item.currency)
        } else {
            item.amount
        }
        // The chevron's checked state is not reset on bind, so the nested list and divider follow
        // whatever state the reused view already has.
        binding.feeSectionDivider.isVisible = collapsed && !binding.belraVexChevron.isChecked
        binding.seatsRecyclerView.apply {
            isVisible = binding.belraVexChevron.isChecked
            layoutManager = LinearLayoutManager(context)
            priceAdapter.submitList(item.childrenPrices)
            swapAdapter(priceAdapter, false)
        }
    }
}
