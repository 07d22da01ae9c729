/*
 * A ListAdapter: setItems hands each new list to submitList, DiffUtil matches rows by airport
 * pair, and each row is bound from one BaggageUiItem into a PassengerExtraItemBinding.
 */
package baggagelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.baggage.ui.BaggageUiItem
import app.ui.binding2.PassengerExtraItemBinding
import pl.droidsonroids.quatavel.base.R

/**
 * One row per baggage allowance of a passenger: the segment's airports and the allowance.
 */
class BaggageListAdapter : ListAdapter<BaggageUiItem, BaggageListAdapter.AllowanceViewHolder>(AllowanceDiffCallback) {

    fun setItems(items: List<BaggageUiItem>) {
        // ListAdapter diffs against the current list on a background thread and updates rows when
        // done, so rows may not reflect the items right away.
        submitList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllowanceViewHolder {
        val binding = PassengerExtraItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AllowanceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AllowanceViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class AllowanceViewHolder(
        private val binding: PassengerExtraItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BaggageUiItem) {
            // Fills the string's two placeholders with the origin code, then the destination code.
            binding.segmentIataCodesTextView.text = binding.root.resources.getString(
                R.string.preselected_meal_segment_airports,
                item.originAirportIataCode,
                item.destinationAirportIataCode
            )
            binding.seatNumberOrPieceCountTextView.text = item.baggageQuantity
        }
    }

    private object AllowanceDiffCallback : DiffUtil.ItemCallback<BaggageUiItem>() {
        /**
         * Two allowances for the same pair of airports count as one item to DiffUtil, which then
         * compares their contents.
         */
        override fun areItemsTheSame(oldItem: BaggageUiItem, newItem: BaggageUiItem): Boolean =
            oldItem.originAirportIataCode == newItem.originAirportIataCode &&
                oldItem.destinationAirportIataCode == newItem.destinationAirportIataCode

        /**
         * Uses BaggageUiItem's equals; false rebinds the row.
         */
        override fun areContentsTheSame(oldItem: BaggageUiItem, newItem: BaggageUiItem): Boolean =
            oldItem == newItem
    }
}
