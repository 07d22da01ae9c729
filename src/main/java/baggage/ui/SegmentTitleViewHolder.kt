/*
 * Fills a title row with a segment's origin and destination airport IATA codes; it keeps no
 * listener or state beyond the view binding.
 */
package baggage.ui

import android.view.View
import app.ui.binding.IataCodesBinding
import ui.baggage.SegmentBaggageTitleUiItem

class SegmentTitleViewHolder(containerView: View): BaggageViewHolder(containerView) {

    private val binding: IataCodesBinding = IataCodesBinding.bind(containerView)

    fun bindSegmentTitle(item: SegmentBaggageTitleUiItem) {
        binding.originIataCodeTextView.text = item.originAirportIataCode
        binding.destinationIataCodeTextView.text = item.destinationAirportIataCode
    }
}
