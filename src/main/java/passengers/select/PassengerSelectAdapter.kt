/*
 * Shows passenger choices in a RecyclerView and lets ListAdapter diff each submitted list with the
 * shared callback. Every row is inflated from its layout and gets the click lambda, which the
 * holder calls with its bound item.
 */
package passengers.select

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import pl.droidsonroids.gulfair.booking.passengers.R

class PassengerSelectAdapter(
    private val onItemClick: (PassengerSelectUiItem) -> Unit
) : ListAdapter<PassengerSelectUiItem, PassengerSelectViewHolder>(PassengerSelectDiffCallback.instance) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerSelectViewHolder =
        PassengerSelectViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.passenger_select_list_item,
                parent,
                false
            ),
            onItemClick
        )

    override fun onBindViewHolder(holder: PassengerSelectViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
