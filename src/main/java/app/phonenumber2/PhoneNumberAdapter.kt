/*
 * Shows phone number items in a RecyclerView, inflating one row per item and binding it through
 * PhoneNumberViewHolder. PhoneNumberDiffCallback diffs list updates, and every holder receives the
 * same click callback.
 */
package app.phonenumber2

import app.common.Callback1
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import contactdetails.PhoneNumberUiItem
import pl.droidsonroids.gulfair.domain.mmb.R

internal class PhoneNumberAdapter(private val onItemClick: Callback1<PhoneNumberUiItem>) :
    ListAdapter<PhoneNumberUiItem, PhoneNumberViewHolder>(
        PhoneNumberDiffCallback
    ) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PhoneNumberViewHolder = PhoneNumberViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.mmb_phone_number_item, parent, false), onItemClick
    )

    /**
     * Rebinding on each call lets a recycled holder take over the item now at this position.
     */
    override fun onBindViewHolder(holder: PhoneNumberViewHolder, position: Int) {
        holder.bind5(getItem(position))
    }
}
