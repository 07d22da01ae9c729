/*
 * Shows passenger ticket rows in a RecyclerView; submitted lists are diffed with
 * PassengerDiffCallback and each row is bound by PassengerTicketViewHolder.
 */
package app.passenger.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.ui.passenger.PassengerTicketUiItem
import pl.droidsonroids.gulfair.domain.mmb.R

class PassengerTicketAdapter() : ListAdapter<PassengerTicketUiItem, PassengerTicketViewHolder>(PassengerDiffCallback) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerTicketViewHolder {
    // Passing the parent applies its layout params, while attachToRoot stays false because
    // RecyclerView attaches the view itself.
    val view = LayoutInflater.from(parent.context).inflate(R.layout.passengers_ticket_list_item, parent, false)
    return PassengerTicketViewHolder(view)
  }

  override fun onBindViewHolder(holder: PassengerTicketViewHolder, position: Int) {
    // getItem reads from the list last given to submitList.
    holder.bind(getItem(position))
  }
}
