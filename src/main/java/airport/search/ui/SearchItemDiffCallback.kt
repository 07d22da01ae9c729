/*
 * Tells DiffUtil how to match search rows: airports are the same item when their names match and
 * have the same contents when their IATA codes match. Headers match by type, any two headers count
 * as equal contents, and an airport never matches a header.
 */
package airport.search.ui

import androidx.recyclerview.widget.DiffUtil
import app.booking.ui.AirportUiItem
import app.booking.ui.HeaderUiItem
import app.booking.ui.UiItem

internal object SearchItemDiffCallback : DiffUtil.ItemCallback<UiItem>() {
    override fun areItemsTheSame(oldUiItem: UiItem, newUiItem: UiItem) =
        if (oldUiItem is AirportUiItem && newUiItem is AirportUiItem) {
            oldUiItem.name == newUiItem.name
        } else {
            oldUiItem is HeaderUiItem &&
                newUiItem is HeaderUiItem &&
                oldUiItem.type == newUiItem.type
        }

    override fun areContentsTheSame(oldUiItem: UiItem, newUiItem: UiItem) =
        if (oldUiItem is AirportUiItem && newUiItem is AirportUiItem) {
            oldUiItem.iataCode == newUiItem.iataCode
        } else {
            oldUiItem is HeaderUiItem && newUiItem is HeaderUiItem
        }
}
