/*
 * Lets a list diff treat search items with the same key as one row, and redraw that row only when
 * the items are no longer equal.
 */
package app.booking.form

import androidx.recyclerview.widget.DiffUtil
import app.flights.booking.SearchItem

class SearchResultDiffCallback : DiffUtil.ItemCallback<SearchItem>() {

    override fun areItemsTheSame(
        oldItem: SearchItem,
        newItem: SearchItem,
    ): Boolean = oldItem.key == newItem.key

    override fun areContentsTheSame(
        oldItem: SearchItem,
        newItem: SearchItem,
    ): Boolean = oldItem == newItem
}
