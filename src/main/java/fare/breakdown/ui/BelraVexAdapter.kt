/*
 * Displays a fare breakdown as a list of rows, each drawn by a holder chosen through
 * BelraVexViewType. getItemViewType maps an item's class to an enum ordinal, onCreateViewHolder
 * turns that ordinal back into the enum to inflate a layout and build a holder, and
 * onBindViewHolder casts the item to what that holder expects and tells it whether it is the last
 * row. The section callback and one recycled-view pool are shared across the holders this adapter
 * creates.
 */
package fare.breakdown.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.belravex.BelraVexUiItem
import app.belravex.MmbBelraVexViewHolder
import app.pricing.ui.SingleBreakDownUiItem
import app.pricing3.BasicSinglePriceUiItem
import app.pricing3.BelraVexItem
import app.pricing3.BelraVexViewType
import app.pricing3.BelraVexViewType.Discount
import app.pricing3.BelraVexViewType.Flat
import app.pricing3.BelraVexViewType.MmbSingleLevelTree
import app.pricing3.BelraVexViewType.RbeMultipleLevelTree
import app.pricing3.BelraVexViewType.SingleLevelTree
import app.pricing3.Insurance
import app.sheet.ItemDiffCallback
import pl.droidsonroids.gulfair.booking.shared.R

class BelraVexAdapter(private val onSectionStateChange: () -> Unit) : ListAdapter<BelraVexItem, RecyclerView.ViewHolder>(
    ItemDiffCallback
) {
    /**
     * Created once per adapter and handed to every tree holder the adapter creates, so all of them
     * receive the same pool instance.
     */
    private val sharedRecycledViewPool = RecyclerView.RecycledViewPool()

    // The view type is the ordinal of the matching BelraVexViewType
    override fun getItemViewType(position: Int): Int {
        // Any other item class throws here, so every submitted item must be one of these three
        // classes.
        return when (getItem(position)) {
            is BelraVexUiItem -> MmbSingleLevelTree.ordinal
            is SingleBreakDownUiItem -> SingleLevelTree.ordinal
            is BasicSinglePriceUiItem -> Flat.ordinal
            else -> throw IllegalArgumentException("Unknown view type for ${getItem(position)}")
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // True only for the final row: with three items, position 2 gives true.
        val isLastPosition = isLastPosition(position)
        // Each branch casts the item to the type its holder binds, so an item that does not match
        // its holder throws ClassCastException.
        when (holder) {
            is app.ui.fare.BelraVexViewHolder -> holder.bindItem(item = item as BelraVexUiItem, isCollapsed = isLastPosition)
            is MmbBelraVexViewHolder -> holder.bind(model = item as BelraVexUiItem, collapsed = isLastPosition)
            is SingleBreakdownViewHolder -> holder.bindBreakdown(item = item as SingleBreakDownUiItem, isLastPosition = isLastPosition)
            is PriceItemViewHolder -> holder.bind(item = item as Insurance, isLastPosition = isLastPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Indexing entries by the view type works because getItemViewType returns ordinals of this
        // same enum; a value outside the enum's range throws.
        return when (BelraVexViewType.entries[viewType]) {
            RbeMultipleLevelTree -> {
                val view = inflater.inflate(R.layout.rbe_fare_breakdown_item, parent, false)
                app.ui.fare.BelraVexViewHolder(
                    view,
                    onSectionStateChange,
                    sharedRecycledViewPool
                )
            }
            MmbSingleLevelTree -> {

                val view = inflater.inflate(R.layout.mmb_fare_breakdown_item, parent, false)
                MmbBelraVexViewHolder(
                    view,
                    sharedRecycledViewPool
                )
            }
            Flat -> {
                val view = inflater.inflate(R.layout.single_price_top_level_item, parent, false)
                SinglePriceTopLevelViewHolder(view)
            }
            SingleLevelTree -> {
                val view = inflater.inflate(R.layout.single_price_list_item, parent, false)
                SingleBreakdownViewHolder(view, onSectionStateChange)
            }
            Discount -> {

                val view = inflater.inflate(R.layout.discount_price_item, parent, false)
                DiscountPriceViewHolder(view)
            }
        }
    }
}
