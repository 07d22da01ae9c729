package farerules.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.booking.form.FareRulesProvider
import app.fare.model.LegFareRulesUiItem
import pl.droidsonroids.gulfair.booking.payment.R

/**
 * One page per leg. As FareRulesProvider it reads the last submitted list, so fareRules is empty
 * before the first submitList.
 */
class FareRulesPageAdapter: ListAdapter<LegFareRulesUiItem, FareRulesPageViewHolder>(FareRulesPageDiffCallback),
    FareRulesProvider {

    // One entry per page: the airport IATA codes of that leg
    override val fareRules get() = currentList.map(LegFareRulesUiItem::airportIataCodes)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FareRulesPageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fare_rules_page, parent, false)
        return FareRulesPageViewHolder(view)
    }

    override fun onBindViewHolder(holder: FareRulesPageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
