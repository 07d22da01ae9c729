/*
 * Feeds a RecyclerView with a mix of airport rows and section headers, diffing updates through
 * SearchItemDiffCallback. getItemViewType maps each item to a type, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder casts the holder back to bind it. A click
 * on an airport row is reduced to the item's ISO code before it reaches onItemClick.
 */
package airport.search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.booking.ui.AirportUiItem
import app.booking.ui.HeaderUiItem
import app.booking.ui.UiItem
import app.flight.SearchUiItem
import pl.droidsonroids.quatavel.booking.shared.R

internal class SearchResultsAdapter(
    private val onItemClick: (String) -> Unit,
) : ListAdapter<UiItem, RecyclerView.ViewHolder>(SearchItemDiffCallback) {
    /**
     * Read only at bind time, so rows already on screen keep the old phrase until they are
     * rebound.
     */
    var searchPhrase: String = ""

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // View type 0 is an airport row, any other type is a section header
        return when (viewType) {
            0 -> {
                val view =
                    layoutInflater.inflate(
                        R.layout.search_results_item,
                        parent,
                        false,
                    )
                AirportViewHolder(view) { handleItemClick(it) }
            }

            else -> {
                val viewTest =
                    layoutInflater.inflate(
                        R.layout.airport_list_header_item,
                        parent,
                        false,
                    )
                AirportListHeaderViewHolder(viewTest)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because getItemViewType gives airport items type 0 and headers type 1,
        // which onCreateViewHolder pairs with these holders.
        when (val item = getItem(position)) {
            is AirportUiItem -> (holder as AirportViewHolder).bind(item.toSearchUiItem(), searchPhrase)
            is HeaderUiItem -> (holder as AirportListHeaderViewHolder).bindTitle(item.type.titleResId)
        }
    }

    private fun handleItemClick(searchItem: SearchUiItem) {
        onItemClick(searchItem.isoCode)
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is AirportUiItem -> 0
            is HeaderUiItem -> 1
        }
    }
}
