/*
 * Tells DiffUtil when flight rows match: identity needs an equal id and equal selection state, and
 * contents need full equals.
 */
package app.syvovio.select2

import androidx.recyclerview.widget.DiffUtil
import app.syvovio.flight.FlightSegmentUiItem

internal object FlightItemDiffCallback : DiffUtil.ItemCallback<FlightSegmentUiItem>() {

    override fun areItemsTheSame(oldItem: FlightSegmentUiItem, newItem: FlightSegmentUiItem) =
        oldItem.isSelected == newItem.isSelected && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: FlightSegmentUiItem, newItem: FlightSegmentUiItem) = oldItem == newItem

}
