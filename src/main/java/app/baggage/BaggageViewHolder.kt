/*
 * Binds one passenger row. The name goes to a label, and the baggage allowance items go to a
 * nested vertical list whose recycled views come from the pool the parent adapter passes in. Each
 * bind refills the inner adapter and hides the list and its title when there is nothing to show.
 */
package app.baggage

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.baggage.ui.BaggageUiItem
import app.ui.binding2.BaggageListBinding
import baggagelist.BaggageListAdapter
import passenger.PassengerSection

class BaggageViewHolder(containerView: View, recycledViewPool: RecyclerView.RecycledViewPool) : RecyclerView.ViewHolder(containerView) {
    private val binding: BaggageListBinding
    private val innerAdapter: BaggageListAdapter

    init {
        // The holder creates one inner adapter and reuses it across binds. It is attached to the
        // list only in updateBaggageList, so the list has no adapter before the first bind.
        this.innerAdapter = BaggageListAdapter()
        this.binding = BaggageListBinding.bind(containerView)
        this.binding.baggageRecyclerView.setRecycledViewPool(recycledViewPool)
        this.binding.baggageRecyclerView.layoutManager = LinearLayoutManager(containerView.context)
    }

    fun bind(item: PassengerSection) {
        this.binding.labelTextView.text = item.passengerName
        updateBaggageList(item.baggageAllowanceItems)
    }

    private fun updateBaggageList(list: List<BaggageUiItem>) {
        innerAdapter.setItems(list)
        // Passing false leaves the current child views in place instead of recycling all of them
        // first.
        this.binding.baggageRecyclerView.swapAdapter(this.innerAdapter, false)
        val emptyList: Boolean = list.isEmpty()
        // Both branches set visibility because holders are reused. An empty list hides the list
        // and its title but leaves the passenger name showing.
        this.binding.baggageRecyclerView.visibility = if (emptyList) View.GONE else View.VISIBLE
        this.binding.baggageListTitleTextView.visibility = if (emptyList) View.GONE else View.VISIBLE
    }
}
