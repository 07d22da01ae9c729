/*
 * Shows one leg's fare rules as rows. Each new holder is inflated from fare_rule_item, and on bind
 * the item at that position goes to FareRuleViewHolder. List changes are diffed with
 * FareRuleDiffCallback.
 */
package farerules.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.fare.model.FareRuleUiItem
import pl.droidsonroids.gulfair.booking.payment.R

class FareRulesAdapter :
    ListAdapter<FareRuleUiItem, FareRuleViewHolder>(FareRuleDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FareRuleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fare_rule_item, parent, false)
        return FareRuleViewHolder(view)
    }

    override fun onBindViewHolder(holder: FareRuleViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
