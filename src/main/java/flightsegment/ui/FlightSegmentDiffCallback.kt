/*
 * Diffs flight segment lists by plain equality. Both the identity check and the content check
 * compare the two FlightSegmentUiItem values with ==, so any changed field makes the entry count
 * as a different item, not an updated one.
 */
package flightsegment.ui

import androidx.recyclerview.widget.DiffUtil
import app.flights.FlightSegmentUiItem

object FlightSegmentDiffCallback : DiffUtil.ItemCallback<FlightSegmentUiItem>() {
    override fun areItemsTheSame(oldItem: FlightSegmentUiItem, newItem: FlightSegmentUiItem): Boolean {
        return oldItem.isEqualItem(newItem)
    }

    override fun areContentsTheSame(oldItem: FlightSegmentUiItem, newItem: FlightSegmentUiItem): Boolean {
        return oldItem.isSameContent(newItem)
    }

    private fun FlightSegmentUiItem.isEqualItem(other: FlightSegmentUiItem): Boolean {
        return this == other
    }

    private fun FlightSegmentUiItem.isSameContent(other: FlightSegmentUiItem): Boolean {
        return this == other
    }
}
