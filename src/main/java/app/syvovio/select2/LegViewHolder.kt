/*
 * Fills one leg card with the fare family label and color, the cabin class text, the date, and the
 * header's times, airports, duration and flight number. Views come from two bindings: the card
 * itself and a header found inside it by id. A click on the card calls the supplied callback with
 * no position.
 */
package app.syvovio.select2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.booking.ui.getFareFamilyLabel
import app.flights.booking.CabinClass
import app.flights.booking.CabinInfo
import app.ui.binding.AdditionalInfoBinding
import binding.FlightCardBinding
import pl.droidsonroids.gulfair.base.R as BaseR
import pl.droidsonroids.gulfair.domain.repricer.R
import preorder.segment.SegmentUiItem

internal class LegViewHolder(
    containerView: View,
    legClick: () -> Unit
) :
    RecyclerView.ViewHolder(containerView) {

    private val cardBinding = FlightCardBinding.bind(containerView)
    /**
     * The header is the view with id flight_card_header inside the card, bound separately.
     */
    private val headerBinding = AdditionalInfoBinding.bind(cardBinding.root.findViewById<View>(R.id.flight_card_header))

    init {
        containerView.setOnClickListener {
            legClick.invoke()
        }
    }

    private fun bindCabinClass(cabinClass: CabinClass?) {
        cardBinding.cabinClassTextView.setText(
            when (cabinClass) {
                // Economy and branded economy share one string; null or any other class shows the
                // unknown-value text.
                CabinClass.Economy -> BaseR.string.flight_card_economy_class
                CabinClass.BrandedEconomy -> BaseR.string.flight_card_economy_class
                CabinClass.FalconGold -> BaseR.string.flight_card_falcon_gold_class
                CabinClass.Business -> BaseR.string.flight_card_business_class
                else -> BaseR.string.unknown_text_value
            }
        )
    }

    private fun bindStatus(cabinInfo: CabinInfo?) {
        cardBinding.fareFamilyTextView.run {
            // The label helper accepts null cabin info and returns a pair of a string resource and
            // a color resource.
            val (labelRes, colorRes) = cabinInfo.getFareFamilyLabel()
            text = context.getString(labelRes)
            setTextColor(ContextCompat.getColor(context, colorRes))
        }
    }

    /**
     * Inside apply, unqualified view names resolve to the header binding, which is also returned;
     * only the date belongs to the card binding.
     */
    fun bindItem(uiItem: SegmentUiItem): AdditionalInfoBinding = headerBinding.apply {
        bindStatus(uiItem.fareFamily)
        bindCabinClass(uiItem.fareFamily?.cabinClass)
        cardBinding.dateTextView.text = uiItem.flightDate
        departureHourTextView.text = uiItem.departureHour
        originAirportIataCodeTextView.text = uiItem.originAirportIataCode
        arrivalHourTextView.text = uiItem.arrivalHour
        arrivalDayOffsetTextView.text = uiItem.arrivalDayOffset
        destinationAirportIataCodeTextView.text = uiItem.destinationAirportIataCode
        durationTextView.text = uiItem.duration
        additionalInfoTextView.text = uiItem.carrierCodeWithFlightNumber
    }

}
