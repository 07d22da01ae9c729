/*
 * Shows one leg as a page that holds a vertical list of that leg's fare rules.
 */
package farerules.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fare.model.LegFareRulesUiItem
import pl.droidsonroids.gulfair.booking.payment.databinding.FareRulesPageBinding

class FareRulesPageViewHolder(containerView: View): RecyclerView.ViewHolder(containerView) {

    private val binding = FareRulesPageBinding.bind(containerView)
    private val adapter = FareRulesAdapter()

    init {
        with(binding.legFareRulesRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            // The name is qualified because a bare adapter here would mean the RecyclerView's own
            // property.
            adapter = this@FareRulesPageViewHolder.adapter
        }
    }

    fun bind(item: LegFareRulesUiItem) {
        // Each rebind reuses this holder's adapter, which diffs the new leg's rules against its
        // previous list.
        adapter.submitList(item.fareRules)
    }
}
