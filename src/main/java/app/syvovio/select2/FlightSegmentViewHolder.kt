/*
 * Binds one flight option row that shows the total price, the selection state and a nested list of
 * its legs. Clicks on the row or on any nested leg report this row's adapter position to the same
 * callback.
 */
package app.syvovio.select2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.booking.ui.setElevationByPredicate
import app.syvovio.flight.FlightSegmentUiItem
import binding.FlightItemBinding

internal class FlightSegmentViewHolder(
    containerView: View,
    recycledViewPool: RecyclerView.RecycledViewPool,
    private val onSegmentItemClick: (Int) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    private val binding = FlightItemBinding.bind(containerView)

    init {
        containerView.setOnClickListener {
            notifyClick(onSegmentItemClick)
        }
        // Sharing the pool lets the nested leg lists of different rows reuse each other's leg
        // views.
        binding.segmentsRecyclerView.setRecycledViewPool(recycledViewPool)
    }

    fun bind(uiItem: FlightSegmentUiItem) {
        binding.totalPriceCurrencyTextView.text = uiItem.totalPriceCurrency
        binding.totalPriceValueTextView.text = uiItem.totalPriceValue
        binding.flightCheckIcon.isSelected = uiItem.isSelected
        binding.root.setElevationByPredicate { uiItem.isSelected }
        binding.root.isSelected = uiItem.isSelected
        // A fresh leg adapter is built on each bind and swapped in, so no leg list state carries
        // over from the row's previous item.
        LegSelectAdapter { onNestedItemClick() }.also {
            it.submitList(uiItem.segments)
            binding.segmentsRecyclerView.swapAdapter(it, false)
        }
    }

    private fun notifyClick(callback: (Int) -> Unit) {
        // NO_POSITION is dropped, so the callback only receives a real adapter position.
        bindingAdapterPosition
            .takeUnless { it == RecyclerView.NO_POSITION }
            ?.also { callback.invoke(it) }
    }

    private fun onNestedItemClick() = notifyClick(onSegmentItemClick)

}
