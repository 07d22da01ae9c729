/*
 * Lists tax rows from the tax_item layout with a single view type, diffing through
 * TaxItemDiffCallback and hiding the divider of the last row.
 */
package fare.breakdown.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.pricing3.TaxUiItem
import pl.droidsonroids.gulfair.booking.shared.R

class TaxAdapter : ListAdapter<TaxUiItem, TaxViewHolder>(TaxItemDiffCallback) {
    override fun onBindViewHolder(holder: TaxViewHolder, position: Int) {
        holder.bind(item = getItem(position), isLastPosition = isLastPosition(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaxViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tax_item, parent, false)
        return TaxViewHolder(view)
    }
}
