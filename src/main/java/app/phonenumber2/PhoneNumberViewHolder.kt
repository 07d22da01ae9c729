/*
 * Binds one phone number item to a row: it sets the formatted number, enables the field with a
 * chevron only when the item is editable, and fills the hint with the item's ordinal. The callback
 * is reached only for editable items.
 */
package app.phonenumber2

import databinding.MmbPhoneNumberItemBinding
import app.common.Callback1
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import contactdetails.PhoneNumberUiItem
import pl.droidsonroids.gulfair.base.R

internal class PhoneNumberViewHolder(
    containerView: View,
    private val onItemClick: Callback1<PhoneNumberUiItem>
) :
    RecyclerView.ViewHolder(containerView) {

    private val binding = MmbPhoneNumberItemBinding.bind(containerView)

    fun bind5(phoneNumberItem: PhoneNumberUiItem) {
        // The listener is replaced on every bind, so a recycled row always reports the item it
        // currently shows.
        binding.mmbPhoneNumberEditText.setOnClickListener {
            handleClick(phoneNumberItem)
        }
        binding.mmbPhoneNumberEditText.setText(phoneNumberItem.formattedNumber)
        binding.mmbPhoneNumberEditText.setEnabledWithChevron(phoneNumberItem.editable)
        binding.mmbPhoneNumberInputLayout.setHint(
            binding.root.resources
                .getString(R.string.mmb_passenger_phone_number_hint, phoneNumberItem.ordinal)
        )
    }

    private fun handleClick(phoneNumberItem: PhoneNumberUiItem) {
        if (phoneNumberItem.editable) {
            onItemClick(phoneNumberItem)
        }
    }
}
