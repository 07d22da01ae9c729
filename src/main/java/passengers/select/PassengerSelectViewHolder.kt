/*
 * Binds a passenger's label to a row and, on click, hands the last bound item to the callback
 * inside a trace section.
 */
package passengers.select

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tracing.TraceSection
import pl.droidsonroids.gulfair.booking.passengers.databinding.PassengerSelectItemBinding

class PassengerSelectViewHolder(
    containerView: View,
    private val onItemClick: (PassengerSelectUiItem) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    private val binding = PassengerSelectItemBinding.bind(itemView)

    /**
     * Set by bind and read by the click listener, which reports whatever item was bound last.
     */
    private lateinit var currentItem: PassengerSelectUiItem

    fun bind(passengerSelectUiItem: PassengerSelectUiItem) {
        currentItem = passengerSelectUiItem
        binding.name.text = passengerSelectUiItem.label
    }

    init {
        itemView.setOnClickListener { view ->
            TraceSection.enter(view)
            try {
                // The position is only checked and not used, because the item comes from
                // currentItem.
                notifyClickAt { onItemClick.invoke(currentItem) }
            } finally {
                TraceSection.exit()
            }
        }
    }

    private fun notifyClickAt(callback: (Int) -> Unit) {
        val position = bindingAdapterPosition

        if (position == RecyclerView.NO_POSITION) return

        callback(position)
    }
}
