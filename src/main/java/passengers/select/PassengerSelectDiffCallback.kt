/*
 * Matches rows by id but treats their contents as unchanged only for the very same instance, so an
 * equal but new item is still rebound.
 */
package passengers.select

import androidx.recyclerview.widget.DiffUtil

internal class PassengerSelectDiffCallback private constructor() : DiffUtil.ItemCallback<PassengerSelectUiItem>() {

    companion object {
        val instance = PassengerSelectDiffCallback()
    }

    override fun areItemsTheSame(oldItem: PassengerSelectUiItem, newItem: PassengerSelectUiItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: PassengerSelectUiItem, newItem: PassengerSelectUiItem): Boolean {
        return oldItem === newItem
    }
}
