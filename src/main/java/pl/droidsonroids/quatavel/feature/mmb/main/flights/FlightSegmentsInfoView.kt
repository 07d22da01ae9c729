/*
 * Shows flight segments as a vertical RecyclerView inside a LinearLayout. The layout and the
 * list's layout manager are set up once at construction, so setSegments only has to attach data,
 * and each segment can report a calendar Uri through the given callback.
 */
package pl.droidsonroids.quatavel.feature.mmb.main.flights

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FlightSegmentsBinding
import app.flights.FlightSegmentUiItem
import flightsegment.ui.FlightSegmentAdapter

internal class FlightSegmentsInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: FlightSegmentsBinding

    init {
        orientation = VERTICAL
        binding = FlightSegmentsBinding.inflate(LayoutInflater.from(context), this)
        binding.container.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Each call builds a new adapter and replaces the old one, along with its click handler.
     */
    fun setSegments(segmentsList: List<FlightSegmentUiItem>, onCalendarClick: (Uri) -> Unit) {
        binding.container.adapter = FlightSegmentAdapter(onCalendarClick).apply { submitList(segmentsList) }
    }
}
