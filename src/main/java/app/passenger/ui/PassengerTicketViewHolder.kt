/*
 * Holds one passenger ticket row and fills its two text views from a UI item.
 */
package app.passenger.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PassengerTicketListItemBinding
import app.ui.passenger.PassengerTicketUiItem

class PassengerTicketViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {

  /**
   * The binding is created once per holder, so recycled rows only rewrite text without repeated
   * view lookups.
   */
  private val binding = PassengerTicketListItemBinding.bind(containerView)

  fun bind(item: PassengerTicketUiItem) {
    binding.fullNameTextView.text = item.fullName
    binding.ticketNumberTextView.text = item.ticketNumber
  }
}
