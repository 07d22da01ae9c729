/*
 * Renders a total price with its currency and a list of price rows, fed by assigning
 * totalPriceSectionUiItem. Only an Available value changes the views: the setter fills the title
 * texts, submits the prices to the adapter that init attached to the recycler view, shows both,
 * and hides the unavailable message.
 */
package pl.droidsonroids.quatavel.feature.mmb.view.pricesection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding2.PriceSectionBinding
import fare.breakdown.ui.BelraVexAdapter
import pricing.PriceAvailability

/**
 * Price Breakdown Layout is a simple View responsible for displaying MMB price.
 */
class MmbPriceBreakdownLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: PriceSectionBinding =
        PriceSectionBinding.inflate(LayoutInflater.from(context), this)

    private val priceAdapter =
        BelraVexAdapter { }

    var totalPriceSectionUiItem: PriceAvailability? = null
        set(value) {
            field = value
            // Any other PriceAvailability value, or null, is stored without touching the views, so
            // whatever was shown before stays.
            if (value is PriceAvailability.Available) {
                setupTitle(value)
                setupList(value)
                binding.unavailableTextView.visibility = View.GONE
            }
        }

    init {
        binding.totalPriceRecyclerView.adapter = priceAdapter
    }

    private fun setupList(totalPriceSectionUiItem: PriceAvailability.Available) {
        priceAdapter.submitList(totalPriceSectionUiItem.prices)
        binding.totalPriceRecyclerView.visibility = View.VISIBLE
    }

    private fun setupTitle(totalPriceSectionUiItem: PriceAvailability.Available) {
        // The lambda parameter shadows the binding property; both refer to the same object.
        binding.let { binding ->
            binding.totalPriceValueTextView.text = totalPriceSectionUiItem.totalAmount
            binding.totalPriceCurrencyTextView.text = totalPriceSectionUiItem.totalCurrency

            binding.totalPriceValueTextView.visibility = View.VISIBLE
            binding.totalPriceCurrencyTextView.visibility = View.VISIBLE
        }
    }
}
