/*
 * Matches passenger sections by equality for both identity and contents. Any changed field
 * therefore makes DiffUtil see a removed and an inserted row, not an updated one.
 */
package app.baggage

import androidx.recyclerview.widget.DiffUtil
import passenger.PassengerSection

object BaggageItemCallback : DiffUtil.ItemCallback<PassengerSection>() {
    override fun areItemsTheSame(oldItem: PassengerSection, newItem: PassengerSection): Boolean {
        return newItem == oldItem
    }

    override fun areContentsTheSame(oldItem: PassengerSection, newItem: PassengerSection): Boolean {
        return newItem == oldItem
    }
}
