/*
 * List adapter for the legs inside one flight row; every leg holder gets the same no-argument
 * click callback, so the enclosing row, not the leg, decides which position is reported.
 */
package app.syvovio.select2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.syvovio.select.FlightItemDiffCallback
import pl.droidsonroids.gulfair.domain.repricer.R
import preorder.segment.SegmentUiItem

internal class LegSelectAdapter(private val legClick: () -> Unit) : ListAdapter<SegmentUiItem, LegViewHolder>(
    FlightItemDiffCallback
) {

    override fun onBindViewHolder(holder: LegViewHolder, position: Int) {
        holder.bindItem(getItem(position))
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LayoutInflater.from(parent.context)
        .inflate(R.layout.flight_segment_select_item, parent, false).run {
            LegViewHolder(this, legClick)
        }

}
