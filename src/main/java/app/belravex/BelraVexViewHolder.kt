package app.belravex

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import booking.ui.binding.TaxBreakdownBinding
import fare.breakdown.ui.TaxAdapter

internal class MmbBelraVexViewHolder(
        containerView: View,
        recycledViewPool: RecyclerView.RecycledViewPool
) : RecyclerView.ViewHolder(containerView) {

    private val binding: TaxBreakdownBinding = TaxBreakdownBinding.bind(containerView)

    private val taxAdapter = TaxAdapter()

    init {
        with(binding) {
            root.setOnClickListener { clickChevron() }
            // The listener reads collapsed, declared below, only when it fires after construction.
            taxBreakdownChevron.setOnCheckedChangeListener { _, isChecked ->
                taxRecyclerView.isVisible = isChecked
                // The divider stays shown while the list is expanded, or whenever the stored flag
                // is set.
                taxSectionDivider.isVisible = isChecked || collapsed
            }

            // Tax list visibility follows the chevron's checked state
            taxRecyclerView.isVisible = binding.taxBreakdownChevron.isChecked

            // Sharing tax row view pool along all tax sections
            taxRecyclerView.setRecycledViewPool(recycledViewPool)
        }

    }

    private var collapsed = false

    fun bind(model: BelraVexUiItem, collapsed: Boolean) {
        // The stored flag is the inverse of the argument; the listener and divider logic read this
        // stored value.
        this.collapsed = !collapsed

        // Bind static sections
        binding.taxSectionTitleTextView.text = model.title
        binding.taxSectionPriceTextView.text = model.amount

        // Bind list of tax
        taxAdapter.submitList(model.taxes)

        // Reset the taxRecyclerView adapter instance
        binding.taxRecyclerView.swapAdapter(taxAdapter, false)

        // Show/hide expand/collapse according to the amount of taxes
        binding.taxBreakdownChevron.isVisible = model.taxes.isNotEmpty()

        // The divider shows only while the flag is set and the tax list is not expanded
        binding.taxSectionDivider.isVisible = this.collapsed && !binding.taxBreakdownChevron.isChecked
    }

    /**
     * Forwards a tap on the row to the chevron toggle.
     */
    private fun clickChevron() {
        // Toggling the chevron fires its checked-change listener, which updates list and divider
        // visibility.
        binding.taxBreakdownChevron.performClick()
    }
}
