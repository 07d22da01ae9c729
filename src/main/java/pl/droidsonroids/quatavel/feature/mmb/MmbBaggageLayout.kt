/*
 * A vertical LinearLayout that inflates the baggage summary section into itself and shows
 * PassengerSection items in its RecyclerView. The RecyclerView gets a LinearLayoutManager once in
 * init and a fresh adapter on every setItems call.
 */
package pl.droidsonroids.quatavel.feature.mmb

import app.baggage.BaggageAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding2.BaggageSummarySectionBinding
import passenger.PassengerSection

class MmbBaggageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: BaggageSummarySectionBinding =
        BaggageSummarySectionBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        binding.passengersInformationRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    fun setItems(items: List<PassengerSection>) {
        // A new adapter per call has no earlier list, so the submitted list is not diffed against
        // the previous one.
        val adapter = BaggageAdapter()
        adapter.submitList(items)
        binding.passengersInformationRecyclerView.swapAdapter(adapter, false)
    }
}
