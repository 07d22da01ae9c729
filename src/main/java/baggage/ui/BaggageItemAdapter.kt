/*
 * Renders a diffed list of baggage items as segment-title rows and passenger counter rows. Each
 * item's class picks an enum ordinal as its view type, that ordinal picks the layout and holder,
 * and binding casts the item back to the class that chose the holder. Only picker rows receive the
 * click callback.
 */
package baggage.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.baggage2.ItemDiffCallback
import ui.baggage.BaggageUiItem
import ui.baggage.BaggageViewType
import ui.baggage.PassengerBaggageUiItem
import ui.baggage.SegmentBaggageTitleUiItem

class BaggageItemAdapter(private val onItemClick: (BaggageUiItem, Int) -> Unit) :
    ListAdapter<BaggageUiItem, BaggageViewHolder>(ItemDiffCallback) {

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Any item other than these two subclasses throws, so every submitted list must contain
        // only them.
        return when (item) {
            is SegmentBaggageTitleUiItem -> BaggageViewType.SegmentTitle.ordinal
            is PassengerBaggageUiItem -> BaggageViewType.Picker.ordinal
            else -> throw IllegalArgumentException("Unknown view type for item: $item")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaggageViewHolder {
        // The view type arrives as an ordinal, so getAll() must list entries with each position
        // equal to its ordinal.
        val baggageViewType = BaggageViewType.getAll()[viewType]
        val view = LayoutInflater.from(parent.context)
            .inflate(baggageViewType.getLayoutRes(), parent, false)

        return when (baggageViewType) {
            BaggageViewType.SegmentTitle -> SegmentTitleViewHolder(view)
            BaggageViewType.Picker -> PassengerPickerViewHolder(view, onItemClick)
        }
    }

    override fun onBindViewHolder(holder: BaggageViewHolder, position: Int) {
        // These casts hold because each holder was created from the view type of that same item's
        // class.
        when (holder) {
            is SegmentTitleViewHolder -> holder.bindSegmentTitle(getItem(position) as SegmentBaggageTitleUiItem)
            is PassengerPickerViewHolder -> holder.bindPassenger(getItem(position) as PassengerBaggageUiItem)
        }
    }
}
