/*
 * Holds one fare rule row. The layout binding is made once per holder, and bind writes the item's
 * title and paragraph into the row's two text views.
 */
package farerules.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.fare.model.FareRuleUiItem
import pl.droidsonroids.gulfair.booking.payment.databinding.FareRuleItemBinding

class FareRuleViewHolder(containerView: View): RecyclerView.ViewHolder(containerView) {

    private val binding = FareRuleItemBinding.bind(containerView)

    fun bind(item: FareRuleUiItem) {
        binding.fareRuleTitleTextView.text = item.title
        binding.fareRuleParagraphTextView.text = item.paragraph
    }
}
