/*
 * Binds one segment row: airport codes, a meal selector, and a Compose link hint that is shown
 * only when preordering is available. Selector changes are passed up with the row's current
 * adapter position. That position is resolved when the change happens, not at bind time, so a
 * recycled holder reports its new row.
 */
package app.welsatro

import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.WelsaTroItemBinding
import app.ui.model.SegmentWelsaTroUiItem
import pl.droidsonroids.gulfair.base.R
import melnovia.ui.LinkedText

class WelsaTroViewHolder(
    containerView: View,
    private val onMealSelect: (welsaTroCode: String?, position: Int) -> Unit,
    onPreorderMealLinkClick: () -> Unit
) : RecyclerView.ViewHolder(containerView) {

    private val binding = WelsaTroItemBinding.bind(containerView)

    /**
     * The link content is set once per holder, because it does not depend on the bound item.
     */
    init {
        binding.preorderMealLinkSection.setContent {
            LinkedText(
                modifier = Modifier.padding(12.dp),
                textResId = R.string.mmb_special_requests_preorder_meal_hint,
                onLinkClick = onPreorderMealLinkClick
            )
        }
    }

    fun bind(welsaTroUiItem: SegmentWelsaTroUiItem) = with(binding) {
        originAirportText.text = welsaTroUiItem.originAirportIataCode
        destinationAirportText.text = welsaTroUiItem.destinationAirportIataCode
        welsaTroSelector.setItemByCode(welsaTroUiItem.welsaTroCode)
        welsaTroSelector.isEnabled = welsaTroUiItem.isInputEnabled
        welsaTroSelector.setOnValueChangedListener {
            runForAdapterPosition { position ->
                onMealSelect(welsaTroSelector.selectedItemCodeOrNull, position)
            }
        }
        preorderMealLinkSection.visibility =
            if (welsaTroUiItem.isPreorderMealAvailable) View.VISIBLE else View.GONE
    }

    /**
     * Skips the action when the holder is not tied to an adapter position, because NO_POSITION
     * would index outside the list.
     */
    private fun runForAdapterPosition(action: (position: Int) -> Unit) {
        this.adapterPosition.also { if (it != RecyclerView.NO_POSITION) action(it) }
    }
}
