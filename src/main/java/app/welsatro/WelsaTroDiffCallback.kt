/*
 * Lets the adapter diff segment rows: rows match by their origin and destination codes, and are
 * redrawn only when any field differs.
 */
package app.welsatro

import androidx.recyclerview.widget.DiffUtil
import app.ui.model.SegmentWelsaTroUiItem

object WelsaTroDiffCallback : DiffUtil.ItemCallback<SegmentWelsaTroUiItem>() {
    /**
     * Direction matters, so a segment from A to B and one from B to A are different rows.
     */
    override fun areItemsTheSame(
        oldItem: SegmentWelsaTroUiItem,
        newItem: SegmentWelsaTroUiItem
    ): Boolean = oldItem.destinationAirportIataCode == newItem.destinationAirportIataCode &&
            oldItem.originAirportIataCode == newItem.originAirportIataCode

    override fun areContentsTheSame(
        oldItem: SegmentWelsaTroUiItem,
        newItem: SegmentWelsaTroUiItem
    ): Boolean = oldItem == newItem
}
