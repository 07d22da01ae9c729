/*
 * A ListAdapter: each submitted list is diffed by segment id and content, and only changed rows
 * are rebound. Each row is built in code as a vertical layout holding a check box above the
 * inflated flight header, and bind copies one item's fields into it. The check box only mirrors
 * isSelected. Taps go to onSegmentToggle, and the box changes only when a new list arrives.
 */
package segmentlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.syvovio.select.SegmentSelectUiItem
import app.ui.binding.AdditionalInfoBinding
import com.google.android.material.checkbox.MaterialCheckBox
import pl.droidsonroids.quatavel.base.R

/**
 * The booked segments to choose from for a flight change: each row shows the date and the flight
 * (times, airports, duration, flight number) with a check box; tapping a row toggles it, reported
 * with the segment's id.
 */
class SegmentsAdapter(
    private val onSegmentToggle: (segmentNumber: Int) -> Unit,
) : ListAdapter<SegmentSelectUiItem, SegmentsAdapter.SegmentViewHolder>(SegmentDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SegmentViewHolder {
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT,
            )
        }
        // The box is not clickable, so a tap on it reaches the row's click listener instead of
        // toggling the box locally.
        val checkBox = MaterialCheckBox(parent.context).apply { isClickable = false }
        root.addView(checkBox)
        // The header is inflated against root to get its layout params, then added by hand after
        // the check box, so it sits below the box.
        val flightView = LayoutInflater.from(parent.context).inflate(R.layout.flight_card_header, root, false)
        root.addView(flightView)
        return SegmentViewHolder(root, checkBox, AdditionalInfoBinding.bind(flightView))
    }

    override fun onBindViewHolder(holder: SegmentViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class SegmentViewHolder(
        root: LinearLayout,
        private val checkBox: MaterialCheckBox,
        private val flightBinding: AdditionalInfoBinding,
    ) : RecyclerView.ViewHolder(root) {

        fun bind(item: SegmentSelectUiItem) {
            checkBox.isChecked = item.isSelected
            // A null flight date leaves the check box label empty.
            checkBox.text = item.flightDate.orEmpty()
            with(flightBinding) {
                departureHourTextView.text = item.departureHour
                arrivalHourTextView.text = item.arrivalHour
                originAirportIataCodeTextView.text = item.originAirportIataCode
                destinationAirportIataCodeTextView.text = item.destinationAirportIataCode
                durationTextView.text = item.duration
                // An offset of 1 shows "+1", and null shows nothing.
                arrivalDayOffsetTextView.text = item.arrivalDayOffset?.let { "+$it" }.orEmpty()
                additionalInfoTextView.text = item.carrierCodeWithFlightNumber
            }
            // The listener is set on every bind, so a recycled holder reports the id of the item
            // it now shows.
            itemView.setOnClickListener { onSegmentToggle(item.id) }
        }
    }

    /**
     * Rows with the same id count as one row, and any change in that row's fields makes it rebind.
     */
    private object SegmentDiffCallback : DiffUtil.ItemCallback<SegmentSelectUiItem>() {
        override fun areItemsTheSame(oldItem: SegmentSelectUiItem, newItem: SegmentSelectUiItem) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: SegmentSelectUiItem, newItem: SegmentSelectUiItem) = oldItem == newItem
    }
}
