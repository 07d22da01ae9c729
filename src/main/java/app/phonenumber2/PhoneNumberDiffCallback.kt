/*
 * Tells ListAdapter how to diff phone number items: the same id means the same row, and equals()
 * decides whether that row must be rebound.
 */
package app.phonenumber2

import androidx.recyclerview.widget.DiffUtil
import contactdetails.PhoneNumberUiItem

internal object PhoneNumberDiffCallback : DiffUtil.ItemCallback<PhoneNumberUiItem>() {
    override fun areItemsTheSame(
        oldItem: PhoneNumberUiItem,
        newItem: PhoneNumberUiItem
    ): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: PhoneNumberUiItem,
        newItem: PhoneNumberUiItem
    ): Boolean = oldItem == newItem
}
