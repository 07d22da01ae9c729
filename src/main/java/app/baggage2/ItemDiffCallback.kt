/*
 * Tells DiffUtil that rows are the same item when their uids match, and unchanged when they are
 * equal by equals.
 */
package app.baggage2

import androidx.recyclerview.widget.DiffUtil
import ui.baggage.BaggageUiItem

object ItemDiffCallback : DiffUtil.ItemCallback<BaggageUiItem>() {
    override fun areItemsTheSame(
        oldItem: BaggageUiItem,
        newItem: BaggageUiItem
    ): Boolean {
        return oldItem.uid == newItem.uid
    }

    override fun areContentsTheSame(
        oldItem: BaggageUiItem,
        newItem: BaggageUiItem
    ): Boolean {
        return (oldItem == newItem)
    }
}
