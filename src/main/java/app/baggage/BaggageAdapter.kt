/*
 * Feeds a list of passenger sections into a RecyclerView with one row per passenger, and each row
 * holds its own nested baggage list. The adapter builds one recycled-view pool and hands it to
 * every holder it creates, so the nested lists draw on the same spare views. BaggageItemCallback
 * decides which rows change when a new list is submitted.
 */
package app.baggage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.droidsonroids.gulfair.R
import passenger.PassengerSection

class BaggageAdapter : ListAdapter<PassengerSection, BaggageViewHolder>(BaggageItemCallback) {
    private val recycledViewPool: RecyclerView.RecycledViewPool

    init {
        // Built once per adapter, so every holder from this adapter shares it. It keeps at most
        // ten spare views of type 0, and other types keep the library default.
        recycledViewPool = RecyclerView.RecycledViewPool()
        recycledViewPool.setMaxRecycledViews(0, MAX_NUMBER_OF_RECYCLED_VIEWS)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaggageViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.passenger_baggage_item, parent, false)
        val holder: BaggageViewHolder = BaggageViewHolder(view, recycledViewPool)
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same layout, so a single constant type is enough.
        return 0
    }

    override fun onBindViewHolder(holder: BaggageViewHolder, position: Int) {
        val item: PassengerSection = getItem(position)
        holder.bind(item)
    }

    companion object {
        private const val MAX_NUMBER_OF_RECYCLED_VIEWS: Int = 10
    }
}
