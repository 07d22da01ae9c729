package farerules.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.booking.form.LegIataCodesTabAdapter
import app.fare.model.LegFareRulesUiItem
import pl.droidsonroids.gulfair.booking.payment.R

/**
 * One page per leg. As LegIataCodesTabAdapter it reads the last submitted list, so the leg codes
 * are empty before the first submitList.
 */
class FareRulesPageAdapter: ListAdapter<LegFareRulesUiItem, FareRulesPageViewHolder>(FareRulesPageDiffCallback),
    LegIataCodesTabAdapter {

    // One entry per page: the airport IATA codes of that leg
    override fun getLegCodes() = currentList.map { it.airportIataCodes.filterNotNull() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FareRulesPageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fare_rules_page, parent, false)
        return FareRulesPageViewHolder(view)
    }

    override fun onBindViewHolder(holder: FareRulesPageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
