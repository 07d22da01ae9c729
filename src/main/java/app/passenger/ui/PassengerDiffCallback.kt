/*
 * Supplies DiffUtil comparisons for passenger ticket rows.
 */
package app.passenger.ui

import androidx.recyclerview.widget.DiffUtil
import app.ui.passenger.PassengerTicketUiItem

object PassengerDiffCallback : DiffUtil.ItemCallback<PassengerTicketUiItem>() {

  /**
   * Identity uses full equality, so a row whose content changes counts as a removal plus an
   * insertion rather than an update.
   */
  override fun areItemsTheSame(oldItem: PassengerTicketUiItem, newItem: PassengerTicketUiItem): Boolean = oldItem == newItem

  override fun areContentsTheSame(oldItem: PassengerTicketUiItem, newItem: PassengerTicketUiItem): Boolean = oldItem == newItem
}
