/*
 * Lays out segment rows in a RecyclerView, each a vertical LinearLayout built in code that holds
 * an airport picker, a departure-date field and a cabin-class choice. onBindViewHolder passes the
 * row's SegmentState to its holder, which keeps it. The listeners are set once in init and read
 * that stored state, so a click reports the segment shown at that moment. DiffUtil matches rows by
 * segment number and rebinds a row only when its state is no longer equal.
 */
package adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.di2.formatShortLocalized
import app.flights.booking.CabinClass
import app.syvovio.segmentmodify.model.SegmentState
import pl.droidsonroids.quatavel.feature.booking.DataInputLayout
import pl.droidsonroids.quatavel.feature.syvovio.change.segmentmodify.SegmentCabinClassChoiceView
import pl.droidsonroids.quatavel.view.AirportSelectionView

/**
 * The segments of a flight change, each with its airports, departure date and cabin class. Every
 * callback gets the segment number of the row.
 */
class SegmentsAdapter(
    private val onDepartureDateClick: (segmentNumber: Int) -> Unit,
    private val onOriginAirportClick: (segmentNumber: Int) -> Unit,
    private val onDestinationAirportClick: (segmentNumber: Int) -> Unit,
    private val onCabinClassClick: (segmentNumber: Int, cabinClass: CabinClass) -> Unit,
) : ListAdapter<SegmentState, SegmentsAdapter.SegmentViewHolder>(SegmentStateDiffCallback) {

    /**
     * There is only one view type, and the row is built in code, so each holder owns its own three
     * child views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SegmentViewHolder =
        SegmentViewHolder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            // RecyclerView.LayoutParams are used because the row is a direct child of the
            // RecyclerView; the width fills the list and the height follows the children.
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT,
            )
        })

    override fun onBindViewHolder(holder: SegmentViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class SegmentViewHolder(root: LinearLayout) : RecyclerView.ViewHolder(root) {
        private val airportSelectionView = AirportSelectionView(root.context)
        private val departureDateLayout = DataInputLayout(root.context)
        private val cabinClassChoiceView = SegmentCabinClassChoiceView(root.context, null)
        /**
         * Null until the first bind, so a click before then reports nothing.
         */
        private var segment: SegmentState? = null

        init {
            root.addView(airportSelectionView)
            root.addView(departureDateLayout)
            root.addView(cabinClassChoiceView)
            // The segment is read when the click happens, so a recycled holder reports the segment
            // it shows now, not the one it was first bound to.
            airportSelectionView.setOnOriginClickListener { segment?.let { onOriginAirportClick(it.segmentNumber) } }
            airportSelectionView.setOnDestinationClickListener { segment?.let { onDestinationAirportClick(it.segmentNumber) } }
            departureDateLayout.setOnClickListener { segment?.let { onDepartureDateClick(it.segmentNumber) } }
            // Showing the bound class also "clicks" it, so only a different class is reported.
            cabinClassChoiceView.setOnCabinClassChangeListener { cabinClass ->
                segment?.takeIf { it.cabinClass != cabinClass }?.let { onCabinClassClick(it.segmentNumber, cabinClass) }
            }
        }

        fun bind(segmentState: SegmentState) {
            // The segment is stored before the views are set, so the change callback fired by
            // setCabinClass compares against this segment's own class and is dropped.
            segment = segmentState
            airportSelectionView.setOriginAirport(segmentState.from)
            airportSelectionView.setDestinationAirport(segmentState.to)
            departureDateLayout.setValue(segmentState.date.formatShortLocalized())
            cabinClassChoiceView.setCabinClass(segmentState.cabinClass)
        }
    }

    private object SegmentStateDiffCallback : DiffUtil.ItemCallback<SegmentState>() {
        /**
         * The same segment number means the same row, so a changed date or class is an update of
         * that row, not a removal and an insertion.
         */
        override fun areItemsTheSame(oldItem: SegmentState, newItem: SegmentState) =
            oldItem.segmentNumber == newItem.segmentNumber

        /**
         * Relies on SegmentState.equals, so any difference rebinds the row.
         */
        override fun areContentsTheSame(oldItem: SegmentState, newItem: SegmentState) = oldItem == newItem
    }
}
