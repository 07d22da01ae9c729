/*
 * Binds one passenger's baggage counter and forwards counter events, with the bound item, to the
 * adapter's callback. The listener is set once at construction, while bindPassenger swaps the item
 * and re-enables the row; root clickability doubles as a one-shot gate for events.
 */
package baggage.ui

import android.view.View
import app.ui.binding.NumberPickerViewBinding
import ui.baggage.BaggageUiItem
import ui.baggage.PassengerBaggageUiItem

class PassengerPickerViewHolder(
    containerView: View,
    private val onItemClick: (BaggageUiItem, Int) -> Unit
) : BaggageViewHolder(containerView) {

    private val binding = NumberPickerViewBinding.bind(containerView)
    private lateinit var currentItem: BaggageUiItem

    init {
        setupListener()
    }

    private fun setupListener() {
        binding.numberPicker.setOnBaggageEventListener { operation ->
            handleIncrementClick(operation)
        }
    }

    // Only the first event after binding is forwarded; the row is locked until rebound.
    private fun handleIncrementClick(operation: Int) {
        if (binding.root.isClickable) {
            onItemClick(currentItem, operation)
            binding.root.isClickable = false
        }
    }

    fun bindPassenger(item: PassengerBaggageUiItem) {
        // Re-enabling here reopens the gate each time RecyclerView reuses this holder for new
        // data.
        binding.root.isClickable = true
        currentItem = item
        binding.numberPicker.apply {
            title = item.nameWithTitle
            subtitle = item.formattedUnitPrice
            updateCounter(item.count, item.max, item.step)
        }
    }
}
