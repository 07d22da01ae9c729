/*
 * Lists flight segments. Each row is inflated from flight_segment_list_item and bound by
 * FlightSegmentViewHolder, which gets the item at that position and the onCalendarClick callback
 * passed to the adapter. Changes are diffed with FlightSegmentDiffCallback.
 */
package flightsegment.ui

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.flights.FlightSegmentUiItem
import pl.droidsonroids.gulfair.domain.mmb.R

class FlightSegmentAdapter(private val onCalendarClick: (Uri) -> Unit) :
    ListAdapter<FlightSegmentUiItem, FlightSegmentViewHolder>(FlightSegmentDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlightSegmentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.flight_segment_list_item, parent, false)
        return FlightSegmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: FlightSegmentViewHolder, position: Int) {
        holder.bindItem(getItem(position), onCalendarClick)
    }
}
