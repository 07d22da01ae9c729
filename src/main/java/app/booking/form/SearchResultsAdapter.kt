/*
 * Shows SearchItem rows in AirportViewHolder views, diffed by key, and highlights the current
 * query in each row.
 */
package app.booking.form

import airport.search.ui.AirportViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.flight.SearchUiItem
import app.flights.booking.SearchItem
import pl.droidsonroids.quatavel.booking.shared.R

/**
 * Clicks are reported with the isoCode of the SearchUiItem, not the SearchUiItem itself.
 */
class SearchResultsAdapter(
    private val onItemClick: (String) -> Unit,
) : ListAdapter<SearchItem, AirportViewHolder>(SearchResultDiffCallback()) {

    /**
     * Changing query does not rebind rows by itself; only rows bound afterwards use the new value.
     */
    var query: String = ""

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): AirportViewHolder {
        val layout = R.layout.search_results_item
        val inflater = LayoutInflater.from(parent.context)
        // The view is inflated with attachToRoot set to false so that RecyclerView can add it
        // itself.
        val view = inflater.inflate(layout, parent, false)
        return AirportViewHolder(view, onItemClick = ::dispatchClick)
    }

    private fun dispatchClick(item: SearchUiItem) {
        onItemClick.invoke(item.isoCode)
    }

    override fun onBindViewHolder(
        holder: AirportViewHolder,
        position: Int,
    ) {
        bind(holder, position)
    }

    private fun bind(
        holder: AirportViewHolder,
        position: Int,
    ) {
        val searchItem = getItem(position)
        val boldQuery = query
        // The query is read at bind time, so each row shows whatever value was current when it was
        // bound.
        holder.bind(searchItem.uiItem, boldQuery)
    }
}
