/*
 * Base holder for one-line price rows: subclasses supply the title, value and divider views, and
 * bind fills them from an Insurance item.
 */
package fare.breakdown.ui

import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.pricing3.Insurance
import pl.droidsonroids.gulfair.base.R

abstract class PriceItemViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {

    abstract val dividerView: View

    abstract val titleView: TextView

    abstract val valueView: TextView

    fun bind(item: Insurance, isLastPosition: Boolean) {
        titleView.text = item.title
        // With isShowCurrency set, the amount and currency go through a string resource; otherwise
        // the amount is shown unchanged.
        val value = if (item.isShowCurrency) {
            titleView.resources.getString(
                R.string.rbe_price_breakdown_price,
                item.amount,
                item.currency
            )
        } else {
            item.amount
        }
        valueView.text = value
        dividerView.isGone = isLastPosition
    }
}
