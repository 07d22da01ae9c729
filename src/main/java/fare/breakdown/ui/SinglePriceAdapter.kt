/*
 * Lists the child prices of a fee row, one single_price_item layout per item. Every item is cast
 * to Insurance and bound through PriceItemViewHolder, with the last row's divider hidden.
 */
package fare.breakdown.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.pricing3.BelraVexItem
import app.pricing3.Insurance
import app.sheet.ItemDiffCallback
import pl.droidsonroids.gulfair.booking.shared.R

class SinglePriceAdapter : ListAdapter<BelraVexItem, PriceItemViewHolder>(ItemDiffCallback) {
    override fun onBindViewHolder(holder: PriceItemViewHolder, position: Int) {
        holder.bind(item = getItem(position) as Insurance, isLastPosition = isLastPosition(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.single_price_item, parent, false)
        return SinglePriceViewHolder(view)
    }
}
