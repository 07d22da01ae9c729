/*
 * Fills one flight segment card. Text fields are copied straight from the FlightSegmentUiItem,
 * while the logo, cabin class, fare family label and calendar button are derived from it.
 */
package flightsegment.ui

import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.booking.ui.getFareFamilyLabel
import app.flights.FlightSegmentUiItem
import app.flights.booking.CabinClass
import pl.droidsonroids.gulfair.base.R
import pl.droidsonroids.gulfair.domain.mmb.databinding.FlightSegmentBinding

class FlightSegmentViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {

    private val binding = FlightSegmentBinding.bind(containerView)

    fun bindItem(item: FlightSegmentUiItem, onCalendarClick: (Uri) -> Unit) {
        binding.dateText.text = item.date
        binding.departureTimeText.text = item.departureHour
        binding.originIataText.text = item.originAirportIataCode
        binding.originAirportNameText.text = item.originAirportName
        binding.arrivalTimeText.text = item.arrivalHour
        binding.destinationIataText.text = item.destinationAirportIataCode
        binding.destinationAirportNameText.text = item.destinationAirportName
        binding.flightNumberText.text = item.flightNumber
        binding.terminalText.text = item.terminal
        binding.durationText.text = item.duration
        binding.equipmentText.text = item.equipment
        binding.carrierNameText.text = item.carrierName

        binding.carrierLogo.setImageDrawable(ContextCompat.getDrawable(binding.root.context, item.carrierLogoResId))
        // Economy and BrandedEconomy share one label, and a missing fare family gives the unknown
        // text. The when has no else branch, so each new CabinClass value needs its own case here.
        binding.cabinClassText.text = binding.cabinClassText.resources.getString(when (item.fareFamily?.cabinClass) {
            null -> R.string.unknown_text_value
            CabinClass.Economy, CabinClass.BrandedEconomy -> R.string.flight_card_economy_class
            CabinClass.FalconGold -> R.string.flight_card_falcon_gold_class
            CabinClass.Business -> R.string.flight_card_business_class
        })
        // The fare family, even when null, is mapped to a pair of text and colour resources, and
        // the pair is destructured here.
        item.fareFamily.getFareFamilyLabel().also { (textRes, colorRes) ->
            binding.fareFamilyText.run {
                text = context.getString(textRes)
                setTextColor(ContextCompat.getColor(context, colorRes))
            }
        }

        // The button is hidden unless the item has a calendar URI.
        binding.calendarButton.visibility = item.calendarUri?.let { View.VISIBLE } ?: View.GONE
        // The listener is set again on every bind and reads calendarUri at click time. It calls
        // back with the parsed Uri, and a null value makes the click do nothing.
        binding.calendarButton.setOnClickListener {
            item.calendarUri
                ?.let(Uri::parse)
                ?.let {
                    onCalendarClick(it)
                }
        }
    }
}
