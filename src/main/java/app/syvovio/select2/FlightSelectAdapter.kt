/*
 * List adapter for flight option rows, diffed with FlightItemDiffCallback, that inflates each row
 * and hands it the click callback.
 */
package app.syvovio.select2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.syvovio.flight.FlightSegmentUiItem
import pl.droidsonroids.gulfair.domain.repricer.R

internal class FlightSelectAdapter(
    private val onFlightItemClick: (Int) -> Unit
) : ListAdapter<FlightSegmentUiItem, FlightSegmentViewHolder>(FlightItemDiffCallback) {

    /**
     * One pool per adapter is given to every row holder, so their nested leg lists share recycled
     * views.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    override fun onBindViewHolder(holder: FlightSegmentViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LayoutInflater.from(parent.context)
        .inflate(R.layout.flight_select_item, parent, false).run {
            FlightSegmentViewHolder(
                this,
                recycledViewPool,
                onFlightItemClick
            )
        }
}
